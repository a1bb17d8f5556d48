/*
 * Shows the signed-in agent's profile screen and handles its menu actions. Each visibility change
 * posts the stored login number to the merchant query action through NetContent.
 * NetContent.handleResult then parses the reply into personDTO and fills the account, referral
 * code, referee, team and level views. onResume separately refreshes the real-name label and the
 * title bar from preferences. personDTO and recphone are the state that goAgree and referrece read
 * later, and logout clears the login preferences before returning to the login screen.
 */
package com.tallanex.kaola.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tallanex.kaola.R;
import com.tallanex.kaola.activity.AboutOursActivity;
import com.tallanex.kaola.activity.AssistActivity;
import com.tallanex.kaola.activity.AuthenticationAfter2Activity;
import com.tallanex.kaola.activity.Login2Activity;
import com.tallanex.kaola.activity.MyAddressActivity;
import com.tallanex.kaola.activity.UnRegisterActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.PersonDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.SelectPopupWindow;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class PersonFragment extends BaseFragment {


    /**
     * Request type code; requestInfo and NetContent act only when the type equals this value.
     */
    public static final int PERSON = 0x01;

    private Unbinder mUnbinder;
    private View PersonView;

    private InitApplication initApp;
    private SelectPopupWindow mQuitWindow;
    private Dialog dialog;

    TextView tv_zhanghao;
    TextView tv_tuijian;
    TextView tv_rec_name;
    TextView tv_rec_phone;
    TextView tv_real_auth;
    TextView tv_serv_adv;
    TextView tv_team_name;
    TextView makerLevel;

    private RelativeLayout llReferee;//推荐人

    private PersonDTO personDTO;

    private String recphone;

    /**
     * 标题栏
     *
     */
    private TopBarView mTopBar;

    /**
     * Handles toast and progress-dialog requests keyed on msg.what; this is the handler given to
     * each NetContent.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:{
                    // A toast or dialog needs a live activity, so when getActivity() returns null
                    // after detach the request is dropped; dismissing needs no activity.
                    if(getActivity()!=null){
                        // The toast content arrives in msg.arg1 as an int; no object payload is
                        // read.
                        AppToast.showLongText(getActivity(), msg.arg1);
                    }
                }break;
                case R.id.ui_show_dialog:{
                    if(getActivity()!=null){
                        HProgress.show(getActivity(), null);
                    }
                }break;
                case R.id.ui_dismiss_dialog:{
                    HProgress.dismiss();
                }break;

                default:
                    break;
            }
        };
    };



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PersonView = inflater.inflate(R.layout.fragment_person, container, false);
        initApp = InitApplication.getInstance();
        // Binding has to come before the tv_serv_adv access below, which dereferences that field.
        mUnbinder = ButterKnife.bind(this, PersonView);

        llReferee = (RelativeLayout) PersonView.findViewById(R.id.ll_referee);
        // When a build-time agent phone exists it replaces the layout's service number text, and
        // servAdv then dials the same constant.
        if(!BuildConfig.AGENT_TELEPHONE.equals("")){//代理商电话不为空,就显示代理商电话
            tv_serv_adv.setText(BuildConfig.AGENT_TELEPHONE);
        }

        return PersonView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView runs here, before onResume, so mTopBar is already set when initData uses it.
        initView();
    }

    //初始化控件属性
    private void initView(){
        //自定义标题栏
        mTopBar = (TopBarView)PersonView.findViewById(R.id.topbar);
        BuildConfig.getSharedPreferences("login_agentnum");

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // isVisible is not checked, so a request goes out each time the fragment is shown and also
        // each time it is hidden.
        requestInfo(PERSON);
    }

    private void requestInfo(int type) {
        if (type == PERSON) {
            Map<String, String> mapParam = new HashMap<String, String>();
            String userstring =
                    BuildConfig.getSharedPreferences("login_agentnum");
            mapParam.put("mobilePhone", userstring);
            // Serialized before requestData is added, so the JSON holds only mobilePhone; for a
            // stored number N the map ends as mobilePhone=N and requestData={"mobilePhone":"N"}.
            String obj = MyGson.toJson(mapParam);
            mapParam.put("requestData", obj);


            // A new task is built for each request; the action path below is sent together with
            // NEW_URL in handleNetworkProcess.
            NetContent task = new NetContent(mHandler, type, mapParam);
            task.execute(new String[]{
                    "ViewKyMerchantinfoAction" + "/" + "merchantQuery.action",
            });
        }

    }

    private void initData() {
        // The auth status comes only from preferences, not from the profile reply, and it is
        // re-read on every resume.
        if (BuildConfig.isBooleanPreferences("authstatus", false)==true){
            tv_real_auth.setText("已认证");
        }else{
            tv_real_auth.setText("未认证");
        }

        mTopBar.setActivity(getActivity());
        mTopBar.setLeftVisible(false);
        mTopBar.setTitle(getResources().getString(R.string.main_userinfo));
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound views; a NetContent reply that arrives after this sees null fields and
        // stops at its guard.
        mUnbinder.unbind();
    }

    public void referrece(){
        // The check reads the masked text shown on screen, but the dial uses the unmasked recphone
        // stored in handleResult; ACTION_DIAL opens the dialer without placing the call.
        if (!"".equals(tv_rec_phone.getText().toString())) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+recphone));
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "未获取到手机号",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Returns true only when the package manager knows pkgName; a null or empty name returns false
     * without a lookup, and NameNotFoundException leaves packageInfo null, so the result is false.
     */
    private boolean checkAppInstalled(Context context,String pkgName){
        if (pkgName == null || pkgName.isEmpty()){
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    public void toUnregister(){
        startActivity(new Intent(getActivity(),UnRegisterActivity.class));
    }
    public void toMyDiscount(){
    }

    public void realAuth(){
        startActivity(new Intent(getActivity(),AuthenticationAfter2Activity.class));
    }

    public void servAdv(){
        String ourTel;
        // With no build-time agent phone, the number shown in tv_serv_adv is used; otherwise the
        // constant is used, which onCreateView also wrote into that view.
        if(BuildConfig.AGENT_TELEPHONE.equals("")){ //代理商电话为空,就取界面上显示的号码
            ourTel = tv_serv_adv.getText().toString().trim();
        }else{
            ourTel = BuildConfig.AGENT_TELEPHONE;
        }

        if (!"".equals(ourTel) && null != ourTel) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ourTel));
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "未获取到手机号",Toast.LENGTH_SHORT).show();
        }
    }

    public void aboutUs(){
        startActivity(new Intent(getActivity(),AboutOursActivity.class));
    }

    public void goAgree(){
        //协议
        Intent intent = new Intent(getActivity(), AssistActivity.class);
        // display is fixed at 31 here; the agent creation date is added only after a profile reply
        // has been parsed, so a tap before that sends no date.
        intent.putExtra("display", 31);
        if (personDTO != null) {
            intent.putExtra("date",personDTO.getAgentCreateDate());
        }
        // Unlike the other launchers this calls startActivity on the activity itself, so
        // getActivity() must be non-null when the method is called.
        getActivity().startActivity(intent);
    }

    public void checkOrder(){
    }

    public void receAddr(){
        startActivity(new Intent(getActivity(), MyAddressActivity.class));
    }

    public void exitButton(View v){
        // The popup is built once with itemsOnClick and reused on later taps.
        if (mQuitWindow == null) {
            mQuitWindow = new SelectPopupWindow(getActivity(), itemsOnClick);
        }
        // 显示窗口
        mQuitWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismissed before the id switch, so every button in the popup closes the window.
            if (mQuitWindow != null) {
                mQuitWindow.dismiss();
            }

            switch (v.getId()) {
                case R.id.quitBtn:
                    // Clears the stored login number, the name and the auto-login flag before
                    // opening the login screen; finishing the host activity removes it, so Back
                    // does not return to the profile.
                    BuildConfig.setSharedPreferences("login_agentnum", "");
                    BuildConfig.setSharedPreferences("agent_name", "");
                    BuildConfig.setBooleanPreferences("is_auto_login", false);

                    Intent intent = new Intent(getActivity(),Login2Activity.class);
                    startActivity(intent);
                    getActivity().finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Posts the profile query and applies the reply. handleNetworkProcess keeps the raw body in
     * result and handleResult reads it afterwards, so both must run in that order on the same
     * instance.
     */
    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        /**
         * Defaults to PERSON, but the constructor always overwrites it with the given type.
         */
        private int mType = PERSON;
        private String result;


        public NetContent(Handler paramHandler, int type,
                          Map<String, String> params) {
            super(paramHandler);
            mParams = params;
            mType = type;
            setDialogId(1);

        }

        @Override
        protected String handleNetworkProcess(String... paramVarArgs) throws Exception {
            // paramVarArgs[0] is the action path passed by requestInfo; any further arguments are
            // ignored.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.NEW_URL,
                    paramVarArgs[0], mParams);
            // Returns a status string, "0" when a body came back and "1" when it was null; the
            // body itself travels through the result field.
            return result != null ? "0" : "1";
        }


        @Override
        protected void handleResult() {
            // A missing or empty body changes nothing on screen and shows no message.
            if (result == null || "".equals(result)) {
                return;
            }

            // Views are unbound after onDestroy, so a late reply is dropped.
            if (getActivity() == null || tv_zhanghao == null) {
                return;
            }

            if (mType == PERSON) {
                // The parse result replaces personDTO even when it is null, and a null stops here,
                // so goAgree then sends no date.
                personDTO = MyGson.fromJson(getActivity(),
                        result, PersonDTO.class);

                if(personDTO == null){
                    return;
                }
                // Only retCode 0 fills the views; any other code shows retMessage as a toast.
                if (personDTO.getRetCode()==0) {
                    if (personDTO.getRetCode() == 0) {
                        // The account line shows the stored login number, not a field from the
                        // reply.
                        tv_zhanghao.setText("账号：" + BuildConfig.getSharedPreferences("login_agentnum"));
                        //实名以后才有推荐码
                        if (BuildConfig.isBooleanPreferences("authstatus", false) == true) {
                            // The referral code is shown only when the local auth flag is set;
                            // otherwise the line is blanked.
                            tv_tuijian.setText("推荐码：" + personDTO.getAgentNumber());
                        } else {
                            tv_tuijian.setText("");
                        }

                        String refereename = personDTO.getRefereeAgentName();
                        tv_rec_name.setText(refereename);
                        //团队名称
                        if (personDTO.getTeamName() != null && !personDTO.getTeamName().equals("")){
                            tv_team_name.setVisibility(View.VISIBLE);
                            tv_team_name.setText(personDTO.getTeamName());
                        }else {
                            tv_team_name.setVisibility(View.GONE);
                        }
                        //级别
                        if (personDTO.getMakerLevel() != null && !"".equals(personDTO.getMakerLevel())){
                            makerLevel.setText("("+personDTO.getMakerLevel()+")");
                        }

                        /**
                         * 保存获取个人信息后的推荐人手机号
                         */
                        recphone = personDTO.getRefereeAgentPhone();

                        // AGENT_TYPE "0" hides the referee row whatever the reply contains.
                        if ("0".equals(BuildConfig.AGENT_TYPE)) {
                            llReferee.setVisibility(View.GONE);
                        }else {
                            //推荐人
                            if (recphone != null && !recphone.equals("")){
                                llReferee.setVisibility(View.VISIBLE);
                                // The screen shows the string FormatTools.getHideStr builds from
                                // recphone with arguments 3 and 4, while recphone itself stays
                                // unmasked.
                                String hidePhone = FormatTools.getHideStr(recphone, 3, 4);
                                tv_rec_phone.setText(hidePhone);
                            }else{
                                llReferee.setVisibility(View.GONE);
                            }
                        }
                    }else{
                        AppToast.showLongText(getActivity(), personDTO.getRetMessage());
                    }
                }else{
                    AppToast.showLongText(getActivity(), personDTO.getRetMessage());
                }

            }
        }

        @Override
        protected void handlePreExecute() {
        }
    }
}
