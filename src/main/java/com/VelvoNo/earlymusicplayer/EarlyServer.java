/*
 * Fetches a catalog of up to twenty stations from a server and shows their names on twenty buttons
 * of the Main screen. EarlyOperation does the work as an AsyncTask. Its doInBackground posts to
 * the configured URL, reads the reply and parses the "result" array. It then copies the ID,
 * genera, name, url and description of entries 0 to 19 into the static fields below, and
 * onPostExecute writes the names onto Main's buttons. The static fields and the
 * errorHandlerServerIsFired flag carry state from the background step to the UI step.
 * Main.settings, Main.errorHandlerServer and Main's button fields must be set before the task
 * runs.
 */
package com.VelvoNo.earlymusicplayer;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EarlyServer extends AppCompatActivity {

    /**
     * Set to true only when the catalog has no readable first entry, right after Main's error
     * handler is called. doInBackground resets it to false on each run before copying fields, and
     * onPostExecute skips every label update while it is true.
     */
    static boolean errorHandlerServerIsFired;
    /**
     * Fields for entry 0 of the result array; buttonN holds entry N-1 throughout. Values come from
     * optString, so a key missing from an entry gives an empty string. An entry that was not read
     * leaves its fields with the previous run's values, or null on the first run.
     */
    static String button1early_description,
            button1early_genera,
            button1early_id,
            button1early_name,
            button1early_url;

    static String button2early_description,
            button2early_genera,
            button2early_id,
            button2early_name,
            button2early_url;

    static String button3early_description,
            button3early_genera,
            button3early_id,
            button3early_name,
            button3early_url;

    static String button4early_description,
            button4early_genera,
            button4early_id,
            button4early_name,
            button4early_url;

    static String button5early_description,
            button5early_genera,
            button5early_id,
            button5early_name,
            button5early_url;

    static String button6early_description,
            button6early_genera,
            button6early_id,
            button6early_name,
            button6early_url;

    static String button7early_description,
            button7early_genera,
            button7early_id,
            button7early_name,
            button7early_url;

    static String button8early_description,
            button8early_genera,
            button8early_id,
            button8early_name,
            button8early_url;

    static String button9early_description,
            button9early_genera,
            button9early_id,
            button9early_name,
            button9early_url;

    /**
     * Buttons 1 to 10 are shown on Main.button1 to Main.button10 in onPostExecute.
     */
    static String button10early_description,
            button10early_genera,
            button10early_id,
            button10early_name,
            button10early_url;

    /**
     * Fields for entries 10 to 19, declared one per line. Their names go to Main.button1baroque to
     * Main.button10baroque, so button11 maps to button1baroque and button20 to button10baroque.
     */
    static String button11early_description;
    static String button11early_genera;
    static String button11early_id;
    static String button11early_name;
    static String button11early_url;
    static String button12early_description;
    static String button12early_genera;
    static String button12early_id;
    static String button12early_name;
    static String button12early_url;
    static String button13early_description;
    static String button13early_genera;
    static String button13early_id;
    static String button13early_name;
    static String button13early_url;
    static String button14early_description;
    static String button14early_genera;
    static String button14early_id;
    static String button14early_name;
    static String button14early_url;
    static String button15early_description;
    static String button15early_genera;
    static String button15early_id;
    static String button15early_name;
    static String button15early_url;
    static String button16early_description;
    static String button16early_genera;
    static String button16early_id;
    static String button16early_name;
    static String button16early_url;
    static String button17early_description;
    static String button17early_genera;
    static String button17early_id;
    static String button17early_name;
    static String button17early_url;
    static String button18early_description;
    static String button18early_genera;
    static String button18early_id;
    static String button18early_name;
    static String button18early_url;
    static String button19early_description;
    static String button19early_genera;
    static String button19early_id;
    static String button19early_name;
    static String button19early_url;
    static String button20early_description;
    static String button20early_genera;
    static String button20early_id;
    static String button20early_name;
    static String button20early_url;

    /**
     * Background task that refreshes the static station fields and then the button labels. Its
     * String result is always null, so onPostExecute works only from the static fields.
     */
    public static class EarlyOperation extends AsyncTask<Void, Void, String> {

        /**
         * Runs off the UI thread in four stages: connect, read the body, parse the array, copy up
         * to twenty entries. Each stage has its own try, so a failure is only logged and the next
         * stage sees null. Example: a reply with 3 entries fills buttons 1 to 3. The lookup of
         * index 3 throws, so the copy stops at button4, and the error handler is not called
         * because entry 0 exists.
         */
        @Override
        protected String doInBackground(Void... params) {

            // Stays null when the request fails, which makes the read stage throw and leaves
            // result_string null as well.
            InputStream is = null; // need this for receiving string
            String result_string = null; // need this to send json to UI class

            /********* HTTP **********/
            try {
                HttpClient httpclient = new DefaultHttpClient();
                // The address comes from the early_server_url preference, with a built-in default
                // when it is unset; the POST is sent with no body.
                HttpPost httppost = new HttpPost(Main.settings.getString("early_server_url", "http://www.radio-catalog.example/StreamingRadioRecorderPro/early.php"));
                // Any exception from the request is logged and swallowed; there is no retry, and
                // the later stages run on the null stream.
                HttpResponse response = httpclient.execute(httppost);
                // The entity's content stream is kept in is and consumed by the read stage below,
                // which also closes it.
                HttpEntity entity = response.getEntity();
                is = entity.getContent();
                Log.e("log_tag", "connection success");
            }
            catch(Exception e)
            {
                Log.e("log_tag", "Error in http connection"+e.toString());
            }


            //convert response to string; the response stream is closed on a read error too
            try (InputStream content = is) {
                // Decodes the body as ISO-8859-1, one character per byte. When is is null,
                // building the reader throws, the catch logs it and result_string stays null.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is,"iso-8859-1"),8);
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // Each line gets its newline back. JSON treats it as whitespace, so the parse
                    // below is not affected.
                    sb.append(line + "\n");
                }
                // Assigned only after the whole stream has been read, so a read error part way
                // through leaves result_string null rather than partial.
                result_string = sb.toString();
            }
            catch(Exception e){
                Log.e("log_tag", "Error converting result"+e.toString());
            }


            //parse json data
            JSONArray result = null;
            try{
                // Expects a top-level object whose "result" key holds an array. A malformed or
                // null string throws before result is assigned, so result stays null.
                JSONObject json_data = new JSONObject(result_string);
                result = json_data.getJSONArray("result");
                // Logging loop only. It uses getInt and getString, so an entry missing one of the
                // five keys, or with an ID that can't be read as a number, throws and ends the
                // loop. Because result was already assigned, the copy stages below still run on
                // the full array.
                for(int i=0; i<result.length(); i++){
                    JSONObject c = result.getJSONObject(i);
                    Log.i("log_tag", "ID: " + c.getInt("ID") +
                            ", genera: " + c.getString("genera") +
                            ", name: " + c.getString("name") +
                            ", url: " + c.getString("url") +
                            ", description: " + c.getString("description")
                    );
                }

            } catch (JSONException e) {
                Log.e("log_tag", "Error parsing data"+e.toString());
            }
            catch (NullPointerException e) {
                // A null result_string from a failed read ends up in this catch or the one above;
                // either way result stays null.
                e.printStackTrace();
            }



            // One slot per button. A slot left null marks an entry that was not read, and the copy
            // stage below relies on that.
            JSONObject json_data0 = null;
            JSONObject json_data1 = null;
            JSONObject json_data2 = null;
            JSONObject json_data3 = null;
            JSONObject json_data4 = null;
            JSONObject json_data5 = null;
            JSONObject json_data6 = null;
            JSONObject json_data7 = null;
            JSONObject json_data8 = null;
            JSONObject json_data9 = null;
            JSONObject json_data10 = null;
            JSONObject json_data11 = null;
            JSONObject json_data12 = null;
            JSONObject json_data13 = null;
            JSONObject json_data14 = null;
            JSONObject json_data15 = null;
            JSONObject json_data16 = null;
            JSONObject json_data17 = null;
            JSONObject json_data18 = null;
            JSONObject json_data19 = null;


            // stops at the first entry that can't be read; the remaining ones stay null
            try {

                // Index N fills json_dataN, and the calls run in index order. When result is null,
                // the call at index 0 throws NullPointerException and all twenty slots stay null,
                // which later triggers the error handler.
                json_data0 = result.getJSONObject(0);
                json_data1 = result.getJSONObject(1);
                json_data2 = result.getJSONObject(2);
                json_data3 = result.getJSONObject(3);
                json_data4 = result.getJSONObject(4);
                json_data5 = result.getJSONObject(5);
                json_data6 = result.getJSONObject(6);
                json_data7 = result.getJSONObject(7);
                json_data8 = result.getJSONObject(8);
                json_data9 = result.getJSONObject(9);
                json_data10 = result.getJSONObject(10);
                json_data11 = result.getJSONObject(11);
                json_data12 = result.getJSONObject(12);
                json_data13 = result.getJSONObject(13);
                json_data14 = result.getJSONObject(14);
                json_data15 = result.getJSONObject(15);
                json_data16 = result.getJSONObject(16);
                json_data17 = result.getJSONObject(17);
                json_data18 = result.getJSONObject(18);
                json_data19 = result.getJSONObject(19);

            }   catch (JSONException e) {
                // Android's JSONArray throws JSONException for an index past the end or an element
                // that isn't an object; that is the normal way a catalog shorter than 20 ends
                // here.
                e.printStackTrace();

            }
            catch (NullPointerException e) {
                e.printStackTrace();


            }





            try {

                    // Cleared before copying so that a failure from an earlier run does not block
                    // this run's label update. The catch below sets it again only when nothing was
                    // read.
                    errorHandlerServerIsFired = false;

                    // optString returns an empty string for a missing key, so an entry lacking a
                    // field gives blank text instead of an exception. ID is stored as text here,
                    // though the logging loop read it as an int.
                    button1early_id = json_data0.optString("ID");
                    button1early_genera = json_data0.optString("genera");
                    button1early_name = json_data0.optString("name");
                    button1early_url = json_data0.optString("url");
                    button1early_description = json_data0.optString("description");

                    button2early_id = json_data1.optString("ID");
                    button2early_genera = json_data1.optString("genera");
                    button2early_name = json_data1.optString("name");
                    button2early_url = json_data1.optString("url");
                    button2early_description = json_data1.optString("description");

                    button3early_id = json_data2.optString("ID");
                    button3early_genera = json_data2.optString("genera");
                    button3early_name = json_data2.optString("name");
                    button3early_url = json_data2.optString("url");
                    button3early_description = json_data2.optString("description");

                    button4early_id = json_data3.optString("ID");
                    button4early_genera = json_data3.optString("genera");
                    button4early_name = json_data3.optString("name");
                    button4early_url = json_data3.optString("url");
                    button4early_description = json_data3.optString("description");

                    button5early_id = json_data4.optString("ID");
                    button5early_genera = json_data4.optString("genera");
                    button5early_name = json_data4.optString("name");
                    button5early_url = json_data4.optString("url");
                    button5early_description = json_data4.optString("description");

                    button6early_id = json_data5.optString("ID");
                    button6early_genera = json_data5.optString("genera");
                    button6early_name = json_data5.optString("name");
                    button6early_url = json_data5.optString("url");
                    button6early_description = json_data5.optString("description");

                    button7early_id = json_data6.optString("ID");
                    button7early_genera = json_data6.optString("genera");
                    button7early_name = json_data6.optString("name");
                    button7early_url = json_data6.optString("url");
                    button7early_description = json_data6.optString("description");

                    button8early_id = json_data7.optString("ID");
                    button8early_genera = json_data7.optString("genera");
                    button8early_name = json_data7.optString("name");
                    button8early_url = json_data7.optString("url");
                    button8early_description = json_data7.optString("description");

                    button9early_id = json_data8.optString("ID");
                    button9early_genera = json_data8.optString("genera");
                    button9early_name = json_data8.optString("name");
                    button9early_url = json_data8.optString("url");
                    button9early_description = json_data8.optString("description");

                    button10early_id = json_data9.optString("ID");
                    button10early_genera = json_data9.optString("genera");
                    button10early_name = json_data9.optString("name");
                    button10early_url = json_data9.optString("url");
                    button10early_description = json_data9.optString("description");

                    // Entries from index 10 on feed the second set of buttons; with a catalog of
                    // 10 or fewer, the copy stops at this point.
                    button11early_id = json_data10.optString("ID");
                    button11early_genera = json_data10.optString("genera");
                    button11early_name = json_data10.optString("name");
                    button11early_url = json_data10.optString("url");
                    button11early_description = json_data10.optString("description");

                    button12early_id = json_data11.optString("ID");
                    button12early_genera = json_data11.optString("genera");
                    button12early_name = json_data11.optString("name");
                    button12early_url = json_data11.optString("url");
                    button12early_description = json_data11.optString("description");

                    button13early_id = json_data12.optString("ID");
                    button13early_genera = json_data12.optString("genera");
                    button13early_name = json_data12.optString("name");
                    button13early_url = json_data12.optString("url");
                    button13early_description = json_data12.optString("description");

                    button14early_id = json_data13.optString("ID");
                    button14early_genera = json_data13.optString("genera");
                    button14early_name = json_data13.optString("name");
                    button14early_url = json_data13.optString("url");
                    button14early_description = json_data13.optString("description");

                    button15early_id = json_data14.optString("ID");
                    button15early_genera = json_data14.optString("genera");
                    button15early_name = json_data14.optString("name");
                    button15early_url = json_data14.optString("url");
                    button15early_description = json_data14.optString("description");

                    button16early_id = json_data15.optString("ID");
                    button16early_genera = json_data15.optString("genera");
                    button16early_name = json_data15.optString("name");
                    button16early_url = json_data15.optString("url");
                    button16early_description = json_data15.optString("description");

                    button17early_id = json_data16.optString("ID");
                    button17early_genera = json_data16.optString("genera");
                    button17early_name = json_data16.optString("name");
                    button17early_url = json_data16.optString("url");
                    button17early_description = json_data16.optString("description");

                    button18early_id = json_data17.optString("ID");
                    button18early_genera = json_data17.optString("genera");
                    button18early_name = json_data17.optString("name");
                    button18early_url = json_data17.optString("url");
                    button18early_description = json_data17.optString("description");

                    button19early_id = json_data18.optString("ID");
                    button19early_genera = json_data18.optString("genera");
                    button19early_name = json_data18.optString("name");
                    button19early_url = json_data18.optString("url");
                    button19early_description = json_data18.optString("description");

                    // A null slot throws NullPointerException at its first optString, which skips
                    // every later button. Fields assigned before it keep their new values, and the
                    // rest keep the previous run's values.
                    button20early_id = json_data19.optString("ID");
                    button20early_genera = json_data19.optString("genera");
                    button20early_name = json_data19.optString("name");
                    button20early_url = json_data19.optString("url");
                    button20early_description = json_data19.optString("description");



                 }
                 catch(Exception e)
                 {
                     // Reached on the first null slot, or on any other exception during the copy.
                     e.printStackTrace();

                     // a short catalog keeps the stations read so far; only one with none is an error
                     if (json_data0 == null) {
                         // Main's error handler is invoked directly, not posted, with a null
                         // message, from this background thread.
                         Main.errorHandlerServer.handleMessage(null);
                         // With the flag set, onPostExecute leaves every button label as it was.
                         errorHandlerServerIsFired = true;
                     }

                 }


            // The response string is not passed on; the UI step reads the static fields instead.
            return null;

        }

        /**
         * Runs on the UI thread after doInBackground returns, so it may touch Main's buttons.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // When the flag is false, entry 0 was read, so button1 always gets a fresh name. Later
            // buttons may show names from an earlier run, or null if no run has filled them yet.
            if (errorHandlerServerIsFired == false) {
                try{
                    // Entries 0 to 9 go to Main.button1 to Main.button10, in order.
                    Main.button1.setText(button1early_name);
                    Main.button2.setText(button2early_name);
                    Main.button3.setText(button3early_name);
                    Main.button4.setText(button4early_name);
                    Main.button5.setText(button5early_name);
                    Main.button6.setText(button6early_name);
                    Main.button7.setText(button7early_name);
                    Main.button8.setText(button8early_name);
                    Main.button9.setText(button9early_name);
                    Main.button10.setText(button10early_name);

                    // Entries 10 to 19 go to the baroque buttons, so one request labels both sets
                    // of ten.
                    Main.button1baroque.setText(button11early_name);
                    Main.button2baroque.setText(button12early_name);
                    Main.button3baroque.setText(button13early_name);
                    Main.button4baroque.setText(button14early_name);
                    Main.button5baroque.setText(button15early_name);
                    Main.button6baroque.setText(button16early_name);
                    Main.button7baroque.setText(button17early_name);
                    Main.button8baroque.setText(button18early_name);
                    Main.button9baroque.setText(button19early_name);
                    Main.button10baroque.setText(button20early_name);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 300);

                } catch (Exception e) {

                    // An exception from a label update is only printed. Labels set before it keep
                    // their new text, and the ones after it keep their old text.
                    e.printStackTrace();
                }

            } // end early server error handler fired check

        }
    }




}
