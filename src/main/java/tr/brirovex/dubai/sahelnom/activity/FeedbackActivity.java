/*
 * Shows a feedback form that first loads rating questions from the server, then posts the user's
 * answers with an optional camera photo. onCreate wires the toolbar, the send button and the photo
 * picker, then starts FormConnection. FormConnection fills feedBackData (one collapsible section
 * per question group) and sendData (one id/grade pair per question), and only then builds the
 * RecyclerView. rvAdapter adds one star-rating row per question and writes each grade into the
 * matching sendData entry by position. The send button joins sendData into one rating string and
 * starts SendConnection, which uploads it with the contact fields and any photo.
 */
package tr.brirovex.dubai.sahelnom.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.w3c.dom.Document;

import siclo.com.ezphotopicker.api.EZPhotoPick;
import siclo.com.ezphotopicker.api.EZPhotoPickStorage;
import siclo.com.ezphotopicker.api.models.EZPhotoPickConfig;
import siclo.com.ezphotopicker.api.models.PhotoSource;

import tr.brirovex.dubai.sahelnom.App;
import tr.brirovex.dubai.sahelnom.Constants;
import tr.brirovex.dubai.sahelnom.R;
import tr.brirovex.dubai.sahelnom.extras.BaseActivity;
import tr.brirovex.dubai.sahelnom.extras.MultipartRequest;
import tr.brirovex.dubai.sahelnom.extras.MyTextView;
import tr.brirovex.dubai.sahelnom.manager.api.model.FeedBackNewData;
import tr.brirovex.dubai.sahelnom.manager.api.model.SendData;
import tr.brirovex.dubai.sahelnom.util.Base64;

public class FeedbackActivity extends BaseActivity {
    AppCompatActivity m_activity;
    SimpleDraweeView img;
    private String sendPart1;
    private String sendPart2;
    EZPhotoPickStorage ezPhotoPickStorage;
    /**
     * Name and absolute path of the last photo returned by the picker; SendConnection attaches the
     * file whenever the path is non-empty.
     */
    String new_image_name="", new_image_path="";
    Uri new_image_uri;
    EditText et_name,et_mail,et_phone,et_comment;
    String [] part2;
    String partNew;
    private String[] part1;
    ArrayList<FeedBackNewData> feedBackData;
    RecyclerView rvData;
    rvAdapter myAdapter;
    ArrayList<SendData> sendData;
    ArrayList<SendData> sendData1;
    /**
     * Face images indexed by whole-star grade; the rating listeners only ever use indexes 1 to 5,
     * since lower ratings are pushed back to 1.
     */
    int [] smiles = {R.drawable.rat0,R.drawable.rat1
    ,R.drawable.rat2,R.drawable.rat3,R.drawable.rat4,R.drawable.rat5};
    /**
     * Form values copied from the EditTexts on send, plus the joined rating string; SendConnection
     * reads them on its background thread.
     */
    private String s_name = "", s_mail = "", s_phone = "",
            s_comment = "", rating = "";
    /**
     * Running index handed to each rating row as it is built. It must follow the same order in
     * which FormConnection filled sendData, so row n edits sendData entry n. FormConnection resets
     * it to 0 before each load.
     */
    int count = 0;
    /**
     * Sent as SETIMG or NOIMG; only a successful camera result sets it.
     */
    public boolean is_have_image = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.a_black12)));
        m_activity = this;
        is_have_image = false;
        ezPhotoPickStorage = new EZPhotoPickStorage(m_activity);

        setContentView(R.layout.activity_feedback);

        MyTextView main_toolbar_title = findViewById(R.id.tv_title);
        main_toolbar_title.setText(getString(R.string.s_feedback_form));
        main_toolbar_title.setTextColor(getResources().getColor(R.color.a_white11));

        ImageView img_left = findViewById(R.id.img_left);
        img_left.setImageResource(R.drawable.b_ic_close_white);

        LinearLayout top_left = findViewById(R.id.top_left);
        top_left.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Overlay that starts visible and hides itself when tapped.
        LinearLayout layBlur = findViewById(R.id.layBlur);
        layBlur.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
            }
        });
        layBlur.setVisibility(View.VISIBLE);


        MyTextView tv_right = findViewById(R.id.tv_right);
        tv_right.setText(getString(R.string.s_send));
        tv_right.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Values are sent untrimmed; trimming is used only to test for emptiness.
                s_name = et_name.getText().toString();
                s_mail = et_mail.getText().toString();
                s_phone = et_phone.getText().toString();
                s_comment = et_comment.getText().toString();
                // Name, e-mail and phone are checked in that order, and the first blank one shows
                // a prompt and stops the send; the comment may be empty.
                if (s_name.trim().length() > 0) {
                    if (s_mail.trim().length() > 0) {
                        if (s_phone.trim().length() > 0) {
                            // Joins every sendData entry as id[#]grade with [##] between entries,
                            // e.g. (7,"3"),(8,"0") gives "7[#]3[##]8[#]0"; unrated questions keep
                            // "0".
                            rating = "";
                            for (int i = 0; i < sendData.size() ; i++){
                                SendData mySend = sendData.get(i);
                                if(i==0)
                                {
                                    rating = mySend.getId()+"[#]"+mySend.getData();
                                }else{
                                    rating = rating+"[##]"+mySend.getId()+"[#]"+mySend.getData();
                                }
                            }
                            new SendConnection().execute();
                        } else {
                            App.show_status(m_activity, 2, getString(R.string.s_please_enter_x, getString(R.string.s_your_number2)));
                        }
                    } else {
                        App.show_status(m_activity, 2, getString(R.string.s_please_enter_x, getString(R.string.s_your_email2)));
                    }
                } else {
                    App.show_status(m_activity, 2, getString(R.string.s_please_enter_x, getString(R.string.s_your_name_surname2)));
                }
            }
        }) ;


        img = findViewById(R.id.img);
        img.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                EZPhotoPickConfig config = new EZPhotoPickConfig();

                // Camera only; the picked photo is stored under App.file_prefix, which
                // onActivityResult uses to find it again.
                config.photoSource= PhotoSource.CAMERA;

                config.storageDir = App.file_prefix;
                config.needToAddToGallery = false;
                config.exportingSize = 1000; // Downsize the image while keeping the aspect ratio
                // Lets onPause allow the picker to cover this screen instead of pulling the task
                // back to the front.
                can_exit = true;

                EZPhotoPick.startPhotoPickActivity(m_activity, config);

            }
        }) ;

        et_name = findViewById(R.id.et_name);
        et_mail = findViewById(R.id.et_mail);
        et_phone = findViewById(R.id.et_phone);
        et_comment = findViewById(R.id.et_comment);
        // The dialog stays up until FormConnection's onPostExecute hides it.
        showProgressDialog();
        new FormConnection().execute();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Only request codes 9068 and 9067 are taken as a picked photo; the picker's result extra
        // gives the file name, which is resolved to a path in the same storage directory used in
        // the config.
        if (resultCode == RESULT_OK){
            if(requestCode == 9068 || requestCode == 9067){
                String photoName = imageReturnedIntent.getStringExtra("PICKED_PHOTO_NAME");

                String photoAbsolutePath = ezPhotoPickStorage.getAbsolutePathOfStoredPhoto(App.file_prefix,
                        photoName);
                is_have_image = true;
                Uri photoUri = Uri.fromFile(new File(photoAbsolutePath));
                img.setImageURI(photoUri);
                new_image_uri = photoUri;
                new_image_name = photoName;
                new_image_path = photoAbsolutePath;
            }
        }else{
            // Only the flag is cleared here; the earlier photo path and name are left as they
            // were.
            is_have_image = false;
        }
    }
    /**
     * Called only after FormConnection has filled feedBackData and sendData, so the adapter's item
     * count and the rows' sendData indexes are valid.
     */
    private void components() {
        myAdapter = new FeedbackActivity.rvAdapter();
        rvData =  findViewById(R.id.rvData);
        rvData.setAdapter(myAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvData.setLayoutManager(mLayoutManager);

        // The list is laid out at full height, and its rows do not scroll on their own.
        rvData.setNestedScrollingEnabled(false);

        myAdapter.notifyDataSetChanged();
    }
    /**
     * Builds a URL-encoded form from the pairs in order and runs a blocking OkHttp call, so it
     * must run off the main thread; returns the response body text, or "fail" on any exception.
     */
    public String post(List<Pair<String,String>> param, String url)  {
        try {
            FormBody.Builder requestBody = new FormBody.Builder();
            for (Pair<String, String> i:param){
                requestBody.add(i.first, i.second);
            }

            FormBody formBody = requestBody.build();
            Request request = new Request.Builder()
                    .url(url)
                    .post(formBody)
                    .build();

            OkHttpClient client = new OkHttpClient();
            try {
                Response response = client.newCall(request).execute();
                return response.body().string();
            }catch(IOException e){
            }
            return "fail";
        }catch(Exception e){
            return "fail";
        }

    }

    /**
     * Returns the text of the first element with this tag anywhere in the document, or "" when
     * there is none, so repeated calls always read the first match.
     */
    public static String getElement(Document doc, String tagName){
        if(doc.getElementsByTagName(tagName).getLength()>0){
            return doc.getElementsByTagName(tagName).item(0).getTextContent();

        }else{
            return "";
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // While isMyAppLauncherDefault reports true and no exit has been allowed, leaving the
        // screen brings this task straight back to the front.
        if(isMyAppLauncherDefault() == true && can_exit == false){
            ActivityManager am = (ActivityManager) getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            am.moveTaskToFront(getTaskId(), 0);
        }
    }

    @Override
    public void onBackPressed(){
        // Set before finish so onPause does not bring the task back while the activity closes.
        can_exit = true;
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Each return to the screen locks leaving again until back, close or the photo picker sets
        // can_exit.
        if(isMyAppLauncherDefault() == true){
            can_exit = false;
        }
    }


    /**
     * One item per feedBackData entry: a header that toggles its section, and a body filled with
     * rating rows built from the entry's data string.
     */
    class rvAdapter extends RecyclerView.Adapter<FeedbackActivity.rvAdapter.ViewHolder> {

        @Override
        public FeedbackActivity.rvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_solution_way_list, parent, false);
            return new FeedbackActivity.rvAdapter.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final FeedbackActivity.rvAdapter.ViewHolder holder, final int position) {
            holder.tvName.setText(feedBackData.get(position).getName());
            // Visibility is stored as the strings "0" (collapsed) and "1" (expanded) in the data
            // item, so the state survives rebinding.
            if(feedBackData.get(position).getVisible().contentEquals("0")) {
                holder.lyFrom.setVisibility(View.GONE);
                holder.imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.downarrow));
            } else {
                holder.lyFrom.setVisibility(View.VISIBLE);
                holder.imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.up));
            }

            // One rating row per "[#]"-separated entry, each entry being "id[-]label"
            String[] entries = feedBackData.get(position).getMyData().split("\\[#\\]");


            // Rows are appended to lyFrom and each takes the next count value, so rows get
            // sendData indexes in the order they are bound.
            for(int i = 0; i < entries.length; i++) {
                String[] idAndLabel = entries[i].split("\\[-\\]");

                View viewStepEnter = LayoutInflater.from(m_activity).inflate(R.layout.item_step_list, null, false);
                TextView tv_step = viewStepEnter.findViewById(R.id.textView);
                TextView tvCount = viewStepEnter.findViewById(R.id.tvCount);
                final ImageView img_smile = viewStepEnter.findViewById(R.id.img_smile);
                // tvCount holds this row's index into sendData
                tvCount.setText(String.valueOf(count++));
                // Index 1 is the label after "[-]"; an entry without that separator throws here.
                tv_step.setText(idAndLabel[1]);
                final MaterialRatingBar rate = viewStepEnter.findViewById(R.id.rating_bar);
                // Tinted with the app's yellow so every row's stars match.
                rate.setNumStars(5);
                Drawable progress = rate.getProgressDrawable();
                DrawableCompat.setTint(progress, ContextCompat.getColor(m_activity, R.color.yellow_main));
                rate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        // Ratings below one star are reset to 1.0, which calls this listener again
                        // with a valid grade.
                        if ((int) rating < 1) {
                        ratingBar.setRating(1.0f);
                        } else {

                            // Partial stars are dropped: 3.5 gives grade 3, stores "3" and shows
                            // smiles[3].
                            int grade = (int) rating;
                            // The index is read back from the row's own tvCount text, tying this
                            // row to the sendData entry at that position.
                            SendData item = sendData.get(Integer.parseInt(tvCount.getText().toString().trim()));
                            if(item!=null)
                            item.setData(String.valueOf(grade));
                            img_smile.setImageResource(smiles[grade]);
                        }

                    }
                });
                // Applies the rating held before this touch, then hands the event to the bar; the
                // change listener records any new rating the touch produces.
                rate.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float rating = rate.getRating();
                        if ((int)rating < 1) {
                            rate.setRating(1.0f);
                        } else {

                            int grade = (int) rating;

                            img_smile.setImageResource(smiles[grade]);

                            SendData item = sendData.get(Integer.parseInt(tvCount.getText().toString().trim()));
                            if(item!=null)
                                item.setData(String.valueOf(grade));
                        }
                        return rate.onTouchEvent(event);
                    }
                });

                holder.lyFrom.addView(viewStepEnter);
            }




            // Flips the stored flag together with the body visibility and arrow icon, so later
            // binds restore the same state.
            holder.llRootButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FeedBackNewData mFeedBackData = feedBackData.get(position);
                    if (feedBackData.get(position).getVisible().contentEquals("0")) {
                        mFeedBackData.setVisible("1");
                        holder.lyFrom.setVisibility(View.VISIBLE);
                        holder.imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.up));
                    } else {
                        mFeedBackData.setVisible("0");
                        holder.lyFrom.setVisibility(View.GONE);
                        holder.imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.downarrow));
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return feedBackData.size();
        }

        /**
         * View holder class
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            MyTextView tvName;
            LinearLayout llRootButton,lyFrom;
            ImageView imgStatus;

            public ViewHolder(View view) {
                super(view);

                tvName = view.findViewById(R.id.textView);
                llRootButton = view.findViewById(R.id.llRootButton);
                lyFrom = view.findViewById(R.id.lyFrom);
                imgStatus = view.findViewById(R.id.imgStatus);
            }
        }
    }

    /**
     * Loads the question definitions on a background thread and rebuilds feedBackData and
     * sendData, returning "true" only when parsing finishes without an exception.
     */
    class FormConnection extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            feedBackData = new ArrayList<>();
            sendData = new ArrayList<>();
            sendData1 = new ArrayList<>();


            List<Pair<String,String>> parameters = new ArrayList<>();
            // Each value is passed through the app's Base64.encode before sending; param4 is
            // always "A".
            parameters.add(new Pair<String, String>("param1",Base64.encode(MainActivity.language)));
            parameters.add(new Pair<String, String>("param2",Base64.encode(App.main_user.getId())));
            parameters.add(new Pair<String, String>("param3",Base64.encode(App.main_user.getUserId())));
            parameters.add(new Pair<String, String>("param4", Base64.encode("A")));

            String result = post(parameters, Constants.BASE_URL + "get_feedback.php");


            if(result !=null && !result.contentEquals("fail")){
                try{
                    DocumentBuilder dbf = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    Document doc = dbf.parse(new ByteArrayInputStream(result.getBytes()));
                    // Every pass reads the first row through getElement, so the result holds the
                    // first row's part1 and part2; with no rows part1 stays as before, and a null
                    // part1 throws below, giving "false".
                    for(int i = 0; i < doc.getElementsByTagName("row").getLength(); i++){
                        // part1 holds one [##]-separated section per group, each "id[#]name";
                        // part2 holds matching [##]-separated sections of "[#]"-separated
                        // "id[-]label" questions.
                        part1 = Base64.decode(getElement(doc, "part1")).split("\\[##\\]");
                        partNew = Base64.decode(getElement(doc, "part2"));
                        part2 = Base64.decode(getElement(doc, "part2")).split("\\[##\\]");

                    }
                    feedBackData.clear();
                    sendData.clear();
                    // Restarts row numbering so the rows built by the adapter line up with the new
                    // sendData entries.
                    count= 0;
                    // Splitting an empty string yields one empty element, so an empty part1 leaves
                    // no sections.
                    if(!part1[0].contentEquals("")) {
                        for (int i = 0; i < part1.length; i++) {

                            String[] split2 = part1[i].split("\\[#\\]");
                            FeedBackNewData feedback = new FeedBackNewData(
                                        split2.length> 0 ? split2[0]: "", split2.length> 1 ? split2[1]: "" , "0", part2[i]);
                            feedBackData.add(feedback);

                        }
                    }

                    // Walks the same sections and entries in the order the adapter builds rows, so
                    // "7[-]Speed[#]8[-]Taste[##]9[-]Service" gives ids 7, 8, 9 at indexes 0, 1, 2.
                    if(!part2[0].contentEquals("")) {
                        for (int i = 0; i < part2.length; i++) {

                            String[] split1 = part2[i].split("\\[#\\]");
                            for (int q = 0; q < split1.length; q++) {
                                String[] split2 = split1[q].split("\\[-\\]");
                                // Every question starts with grade "0", which is sent as is when
                                // the user never rates it.
                                sendData.add(new SendData(split2[0], "0"));
                            }



                        }
                    }
                    return "true";

                }catch(Exception ex){
                    ex.printStackTrace();
                }



            }else{
                return "false";
            }

            return "false";
        }

        @Override
        protected void onPostExecute(String result) {
            hideProgressDialog();
            // The list is built only on success; otherwise a status of type 1 shows the network
            // error text.
            if(result.contentEquals("true")){
                components();

            }else{

                App.show_status(m_activity, 1, getResources().getString(R.string.network_error));
            }
        }
    }

    /**
     * Uploads the collected answers as a multipart request on a background thread and maps the
     * server's reply to "true", "error" or "false".
     */
    private class SendConnection extends AsyncTask<String,Void,String> {

        @Override
        protected String doInBackground(String... param) {

            MultipartRequest request = new MultipartRequest(m_activity);

            request.addString("param1",Base64.encode(MainActivity.language));
            // The joined rating string built in the send click handler.
            request.addString("param2",Base64.encode(rating));
            request.addString("param3",Base64.encode(s_comment));
            request.addString("param4", Base64.encode(s_name));
            request.addString("param5", Base64.encode(s_mail));
            request.addString("param6",Base64.encode(s_phone));

            // Derived from the flag set by onActivityResult, separately from whether a file is
            // attached below.
            request.addString("param10", Base64.encode(is_have_image == true ? "SETIMG" : "NOIMG"));
            request.addString("param11", Base64.encode(App.main_user.getUserId()));
            request.addString("param12", Base64.encode("A"));

            // The file is added whenever a path was ever stored, under the name the picker
            // returned.
            if(!new_image_path.contentEquals("")) {
                request.addFile("file", new_image_path, new_image_name);
            }

            String result = request.execute(Constants.BASE_URL + "send_feedback.php");

            // Both null and "fail" from the request skip parsing and end as "false".
            if(result !=null && !result.contentEquals("fail")){
                try{
                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    DocumentBuilder db = dbf.newDocumentBuilder();
                    Document doc = db.parse(new ByteArrayInputStream(result.getBytes()));
                    sendPart1 = null;
                    for(int i = 0; i < doc.getElementsByTagName("row").getLength(); i++){

                        sendPart1 = Base64.decode(getElement(doc, "part1"));
                        sendPart2 = Base64.decode(getElement(doc, "part2"));
                    }

                    // The server answers "OK" or "FAIL" in part1, with a message for the user in
                    // part2. Any other value, or a missing row (which leaves sendPart1 null, also
                    // after an earlier send, and throws), is reported as a network error.
                    if(sendPart1.contentEquals("OK")) {
                        return "true";
                    }else if(sendPart1.contentEquals("FAIL")) {
                        return "error";
                    }

                    return "false";

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return "false";
        }

        @Override
        protected void onPostExecute(String result){
            hideProgressDialog();

            // On OK or FAIL the server's own part2 message is shown, with status type 0 or 2; any
            // other outcome shows the local network error text with type 1.
            if(result.contentEquals("true")){
                App.show_status(m_activity, 0, sendPart2);


            }else if(result.contentEquals("error")){
                App.show_status(m_activity, 2, sendPart2);
            }else{
                App.show_status(m_activity, 1, getResources().getString(R.string.network_error));
            }
        }
    }
}
