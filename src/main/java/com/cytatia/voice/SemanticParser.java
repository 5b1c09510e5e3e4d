/*
 * Reads the rc and service fields of a semantic result string. For a recognised service it hands
 * the whole original string, with the stored Context, to that command type's fromJson, then passes
 * the built command to the shared VoiceDispatcher. The JSON is thus parsed once here for routing
 * and again inside each fromJson for the details. Nothing is kept between calls besides the two
 * fields set at construction.
 */
package com.cytatia.voice;

import android.content.Context;

import com.draroren.connectivity.util.Log2;
import com.cytatia.d591.voice.semantic.AppCommand;
import com.cytatia.d591.voice.semantic.ItemSelectCommand;
import com.cytatia.d591.voice.semantic.MapCommand;
import com.cytatia.d591.voice.semantic.MediaCtrlCommand;
import com.cytatia.d591.voice.semantic.MusicCommand;
import com.cytatia.d591.voice.semantic.PhoneSemantic;
import com.cytatia.d591.voice.semantic.RadioCommand;
import com.cytatia.d591.voice.semantic.SemanticCommand;
import com.cytatia.d591.voice.semantic.WeatherSemantic;

import org.json.JSONException;
import org.json.JSONObject;

public class SemanticParser {
    private static final String TAG = SemanticParser.class.getSimpleName();

    private Context         context;
    private VoiceDispatcher dispatcher;

    public SemanticParser(Context context, VoiceDispatcher dispatcher) {
        this.context = context;
        this.dispatcher = dispatcher;
    }

    /**
     * Dispatches only when rc is 0 and service names one of the listed types. A malformed JSON
     * string, a missing rc or service key, a nonzero rc, or an unknown service ends without
     * dispatching; the JSONException is logged below.
     */
    public void parse(String semanticResult) {
        try {
            JSONObject object = new JSONObject(semanticResult);
            // getInt coerces numeric strings, so an rc given as the string "0" also takes the
            // dispatch path.
            int rc = object.getInt("rc");
            if (rc == 0) {
                String service = object.getString("service");
                // Stays null for any service value not matched by the chain below.
                SemanticCommand semanticCommand = null;
                if (service != null) {
                    // Names are compared case-sensitively, so a service of "App" or "Music"
                    // matches nothing and no command is built.
                    if (service.equals("app")) {
                        semanticCommand = AppCommand.fromJson(context, semanticResult);
                    } else if (service.equals("telephone")) {
                        semanticCommand = PhoneSemantic.fromJson(context, semanticResult);
                    } else if (service.equals("itemSelect")) {
                        semanticCommand = ItemSelectCommand.fromJson(context, semanticResult);
                    } else if (service.equals("mediaCtrl")) {
                        semanticCommand = MediaCtrlCommand.fromJson(context, semanticResult);
                    } else if (service.equals("map")) {
                        semanticCommand = MapCommand.fromJson(context, semanticResult);
                    } else if (service.equals("weather")) {
                        semanticCommand = WeatherSemantic.fromJson(context, semanticResult);
                    } else if (service.equals("music")) {
                        semanticCommand = MusicCommand.fromJson(context, semanticResult);
                    } else if (service.equals("radio")) {
                        semanticCommand = RadioCommand.fromJson(context, semanticResult);
                    }
                    // 未知服务不分发，避免空命令
                    if (semanticCommand != null) {
                        // Reached only with a non-null command, so a fromJson that returns null is
                        // dropped here just like an unknown service.
                        dispatcher.dispatch(semanticCommand);
                    }
                } else {
                    Log2.warn(TAG, "Semantic text has't service key");
                }
            }
        } catch (JSONException e) {
            // The logged message is the only trace of a failed parse; parse returns void, so the
            // caller cannot tell a failure from a skipped result. Runtime exceptions from dispatch
            // are not caught here.
            Log2.warn(TAG, e.getMessage());
        }
    }

}
