/*
 * Runs the login screen: on start it reads the app's version name, binds the views and asks the
 * API for the branch list, which fills branchDataList. Tapping the branch image opens a dialog
 * listing those branches, and picking one stores its id and name. Tapping the login layout checks
 * name, password and branch, then sends the login request. On success a User is built from the
 * response, kept in App.main_user and saved as JSON, and MainActivity replaces this task. A
 * missing body and a failed call both show the same network error.
 */
package tr.brirovex.dubai.sahelnom.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import tr.brirovex.dubai.sahelnom.App;
import tr.brirovex.dubai.sahelnom.Constants;
import tr.brirovex.dubai.sahelnom.R;
import tr.brirovex.dubai.sahelnom.adapter.BranchAdapter;
import tr.brirovex.dubai.sahelnom.adapter.BranchAdapter.BranchListCallback;
import tr.brirovex.dubai.sahelnom.extras.BaseActivity;
import tr.brirovex.dubai.sahelnom.extras.MyTextView;
import tr.brirovex.dubai.sahelnom.manager.api.model.BranchData;
import tr.brirovex.dubai.sahelnom.manager.api.model.User;
import tr.brirovex.dubai.sahelnom.manager.api.response.GetBranch;
import tr.brirovex.dubai.sahelnom.manager.api.response.LoginResponse;
import tr.brirovex.dubai.sahelnom.util.Base64;

public class LoginActivity extends BaseActivity {

    /**
     * validate() sets name and password, the branch callback sets branchname and branchid, and
     * sendLoginRequest reads all four.
     */
    String name,password,branchname,branchid;

    /**
     * These view fields stay package-visible because LoginActivity_ViewBinding, in the same
     * package, assigns them directly.
     */
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.editPass)
    EditText editPass;
    @BindView(R.id.tvBrach)
    MyTextView tvBrach;
    @BindView(R.id.imgBranch)
    ImageView imgBranch;
    @BindView(R.id.layLogin)
    LinearLayout layLogin;
    /**
     * Filled in onCreate; version is sent as the sixth login field.
     */
    public static PackageInfo pInfo;
    public static String version;
    Dialog branchDialog;
    private List<BranchData> branchDataList;
    private BranchAdapter branchAdapter;

    /**
     * No new-task flag is added, so callers should pass an Activity context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        version = pInfo.versionName;

        // Binding must follow setContentView so the views exist, and must precede the listener
        // setup that uses imgBranch and layLogin.
        ButterKnife.bind(this);
        getBranchName();
        imgBranch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBranch();
            }
        });

        layLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate() also loads name and password into the fields, so the request must
                // only be sent after it returns true.
                if (validate())
                    sendLoginRequest();
            }
        });

        branchDataList=new ArrayList<>();
        branchAdapter=new BranchAdapter(getContext(),branchDataList);
    }

    /**
     * The nine arguments are positional and each is passed through Base64.encode; the fourth and
     * fifth both carry App.android_id, and the ninth is the literal "1".
     */
    private void sendLoginRequest(){
        String first=Base64.encode(branchname);
        String second=Base64.encode(password);
        String three=Base64.encode(Constants.TOKEN);
        String four=Base64.encode(App.android_id);
        String five=Base64.encode(App.android_id);
        String six=Base64.encode(version);
        String seven=Base64.encode(branchid);
        String eight=Base64.encode(name);
        String nine=Base64.encode("1");

        getApp().getApiEndpoint().createLoginRequest(first,second,three,four,five,six,seven,eight,nine)
                .enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        // An HTTP error status brings no body; it is handled as a failed call.
                        if(response.body()==null){
                            onFailure(call,new HttpException(response));
                            return;
                        }
                        if(response.body().isSuccess()){
                            // The pattern matches the literal text "[#]"; for example
                            // "Ali[#]x[#]y" gives three parts, so the fourth User field becomes
                            // "". String.split drops trailing empty parts, so "a[#]b[#][#]" also
                            // yields only two.
                            String[] users=response.body().getPart3().split("\\[#\\]");
                            User user=new User(
                                    users.length>0?users[0]:"",
                                    users.length>1?users[1]:"",
                                    users.length>2?users[2]:"",
                                    users.length>3?users[3]:"",
                                    response.body().getPart2()
                                    );

                            // The user is stored under the key USER with welcome set to no, and
                            // both are committed before MainActivity starts.
                            App.main_user=user;
                            Gson gson = new Gson();
                            String json = gson.toJson(user);
                            App.e.putString("USER", json);
                            App.e.putString("welcome", "no");
                            App.e.commit();
                            startMainActivity();

                        }else {
                            // Server-side refusals use status type 1 with the server's text from
                            // part2, while local checks and network errors use type 2.
                            App.show_status(LoginActivity.this,1,response.body().getPart2());
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        App.show_status(LoginActivity.this,2,getString(R.string.network_error));
                    }
                });
    }

    private void startMainActivity(){
        Intent intent=new Intent(this,MainActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from MainActivity does
        // not return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void showBranch() {
        // A new dialog is built on every tap; the field keeps the latest one so the selection
        // callback can dismiss it.
        branchDialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar);
        branchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        branchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        branchDialog.setContentView(R.layout.dialog_branch);
        branchDialog.setCancelable(true);
        branchDialog.setCanceledOnTouchOutside(true);

        // A tap on the dialog's root layout dismisses it, and Back or an outside touch also cancel
        // it.
        LinearLayout view=branchDialog.findViewById(R.id.main);
        RecyclerView rv=branchDialog.findViewById(R.id.rvData);
        rv.setAdapter(branchAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // This refreshes the adapter with whatever branchDataList holds now, because the branch
        // response fills the list without notifying the adapter.
        branchAdapter.notifyDataSetChanged();
        branchAdapter.setCallback(mBranchListCallback);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                branchDialog.dismiss();
            }
        });

        branchDialog.show();
    }

    /**
     * The name is shown in tvBrach and sent as the first login field, while the id goes as the
     * seventh; validate() checks only the name, but both are set together here.
     */
    private BranchListCallback mBranchListCallback = new BranchListCallback() {
        @Override
        public void onBranchSelect(String id,String name) {
            branchid=id;
            tvBrach.setText(name);
            branchname=name;
            branchDialog.dismiss();
        }
    };

    /**
     * All five request arguments are fixed and each goes through Base64.encode; the result only
     * fills the list, and the adapter sees it when showBranch next runs.
     */
    private void getBranchName(){
        String part1=Base64.encode("");
        String part2=Base64.encode("");
        String part3=Base64.encode("");
        String part4=Base64.encode("A");
        String part5=Base64.encode("1");

        getApp().getApiEndpoint().createBranchRequest(part1,part2,part3,part4,part5)
                .enqueue(new Callback<GetBranch>() {
                    @Override
                    public void onResponse(Call<GetBranch> call, Response<GetBranch> response) {
                        // Without a body, getDataList() cannot be read, so the call is routed to
                        // onFailure and shows the network error.
                        if(response.body()==null){
                            onFailure(call,new HttpException(response));
                            return;
                        }
                        // The list is refilled in place rather than replaced, so branchAdapter keeps
                        // pointing at the same list.
                        branchDataList.clear();
                        branchDataList.addAll(response.body().getDataList());
                    }

                    @Override
                    public void onFailure(Call<GetBranch> call, Throwable t) {
                        App.show_status(LoginActivity.this,2,getString(R.string.network_error));
                    }
                });

    }

    /**
     * The checks run in order and stop at the first failure, so one message appears at a time.
     * Input is trimmed first, so a name of "  " counts as empty. branchname is null until a branch
     * is chosen, and TextUtils.isEmpty treats null as empty, which blocks login until a pick is
     * made.
     */
    private boolean validate(){
        name=editName.getText().toString().trim();
        password=editPass.getText().toString().trim();

        if(TextUtils.isEmpty(name)){
            App.show_status(this,2,getString(R.string.account_information_activity_name_validate));
            return false;
        }

        if(TextUtils.isEmpty(password)){
            App.show_status(this,2,getString(R.string.login_activity_password_validate));
            return false;
        }

        if(TextUtils.isEmpty(branchname)){
            App.show_status(this,2,getString(R.string.login_activity_branch_validate));
            return false;
        }

        return true;
    }
}
