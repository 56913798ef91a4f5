package mg.ph.fisheyecamera;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Purchase state of each effect, kept in the app's shared preferences under the effect's id. An
 * effect counts as unpaid until its state is set.
 */
public class Pref {

	public static boolean hasPurchased(Context context, String filterId) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(filterId, false);
	}

	public static void setPurchased(Context context, String filterId, boolean purchased) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean(filterId, purchased).apply();
	}
}
