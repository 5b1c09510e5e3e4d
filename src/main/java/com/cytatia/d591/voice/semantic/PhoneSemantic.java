/*
 * Voice phone intent parsed from an iFlytek semantic JSON answer and carried out by starting a
 * contacts screen. fromJson fills the common fields and the name, code, category and teleOperator
 * slots. execute turns the CALL operation into a contact search and VIEW into a call-record list.
 * The DispatchListener then gets a success flag and the spoken feedback text.
 */
package com.cytatia.d591.voice.semantic;

import android.content.Context;
import android.content.Intent;

import com.cytatia.voice.DispatchCallback;
import com.cytatia.voice.DispatchListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneSemantic extends SemanticBase implements SemanticCommand {
    private String name;

    private String code;

    private String category; // missed/received

    private String teleOperator;

    public PhoneSemantic(Context context) {
        super(context);
    }

    /**
     * When rc is not 0, the object comes back with nothing set. A JSONException stops parsing
     * midway, and the object keeps whatever was already set, for example text and rc but no slots.
     */
    public static SemanticCommand fromJson(Context context, String jsonSemantic) {
        PhoneSemantic data = new PhoneSemantic(context);

        try {
            JSONObject json = new JSONObject(jsonSemantic);
            int rc = json.getInt("rc");
            if (rc == 0) {

                String text = json.getString("text");
                if (jsonSemantic != null)
                    data.setText(text);

                // Android's getString converts the numeric rc to text, so 0 is stored as "0".
                String sRc = json.getString("rc");
                if (sRc != null)
                    data.setRc(sRc);

                String sService = json.getString("service");
                if (sService != null)
                    data.setService(sService);

                String operation = json.getString("operation");
                if (operation != null)
                    data.setOperation(operation);

                // Both objects are required; if either is missing, the exception leaves only the
                // common fields set.
                JSONObject objSemantic = json.getJSONObject("semantic");
                JSONObject objSlots = objSemantic.getJSONObject("slots");

                // Each slot is optional and is copied only when its key is present.
                if (objSlots.has("name")) {
                    String name = objSlots.getString("name");
                    if (name != null)
                        data.setName(name);
                }

                if (objSlots.has("code")) {
                    String code = objSlots.getString("code");
                    if (code != null)
                        data.setCode(code);
                }

                if (objSlots.has("category")) {
                    String category = objSlots.getString("category");
                    if (category != null)
                        data.setCategory(category);
                }

                if (objSlots.has("teleOperator")) {
                    String teleOperator = objSlots.getString("teleOperator");
                    if (teleOperator != null)
                        data.setTeleOperator(teleOperator);
                }
            }

        } catch (JSONException e) {

        }

        return data;
    }

    @Override
    public void execute(DispatchCallback callback, DispatchListener listener) {
        boolean success = true;
        String command = null;
        try {

            Intent intent = new Intent();

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // If parsing never set an operation, this call throws, and the catch below reports
            // success as false.
            if (this.getOperation().equals("CALL")) {

                if (name != null)
                    command = "为您搜索" + name + "的电话号码";
                // The search key is added even when name is null; only the feedback text depends
                // on it.
                intent.putExtra("searchkey", name);
                intent.setClassName(context, "com.cytatia.d591.contacts.SearchActivity");

            } else if (this.getOperation().equals("VIEW") && category != null) {

                // call record list mode: 8 = missed calls, 6 = received calls
                if (category.equalsIgnoreCase("missed")) {
                    command = "显示未接电话";
                    intent.putExtra("mode", 8);
                } else if (category.equalsIgnoreCase("received")) {
                    command = "显示已接电话";
                    intent.putExtra("mode", 6);
                }
                // A category other than missed or received still opens the record screen, but with
                // no mode extra and no feedback text.
                intent.setClassName(context, "com.cytatia.d591.contacts.CallRecordActivity");
            }

            // When the operation is neither CALL nor VIEW with a category, the intent has no
            // target class.
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }

        // command stays null unless a branch above set it.
        if (listener != null) {
            listener.onDispatched(success, command);
        }

    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTeleOperator(String teleOperator) {
        this.teleOperator = teleOperator;
    }

    public void setCategory(String category) {
        this.category = category;
    }

}
