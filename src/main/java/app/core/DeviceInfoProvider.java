/*
 * Writes the device's language, region and time-zone details into a JSON object. fill always
 * returns true, and any JSONException from put reaches the caller.
 */
package app.core;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoProvider extends JsonInfoProvider {

    public final Context context;

    public DeviceInfoProvider(Context context) {
        super(true, true);
        this.context = context;
    }

    @Override
    public boolean fill(JSONObject json) throws JSONException {
        JsonHelper.putString(json, "language", context.getResources().getConfiguration().locale.getLanguage());
        // The raw offset ignores daylight saving and is truncated to whole hours, then clamped to
        // -12..12. For example, -9000000 ms (-2.5 h) gives -2. The tz_offset value below is the
        // current offset in seconds, daylight saving included.
        int tz = TimeZone.getDefault().getRawOffset() / (60 * 60 * 1000);
        if(tz < -12){
            tz = -12;
        }
        if(tz > 12){
            tz = 12;
        }
        json.put("timezone", tz);
        JsonHelper.putString(json, "region", Locale.getDefault().getCountry());
        TimeZone tz2 = Calendar.getInstance().getTimeZone();
        JsonHelper.putString(json, "tz_name", tz2.getID());
        json.put("tz_offset", tz2.getOffset(System.currentTimeMillis())/1000);
        return true;
    }
}
