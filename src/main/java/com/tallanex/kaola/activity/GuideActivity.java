/*
 * Serves as the entry screen. It makes sure the app root directory exists, then shows a privacy
 * dialog the user must answer. Accepting on first use adds a four-page guide and clears the
 * "is_first" preference; otherwise it sends a handler message that starts LoadingActivity and
 * finishes this activity. Declining finishes and kills the process. The permission-granted
 * callback takes the same branch as accepting. Tapping the last guide page goes through startMain,
 * which can poll the first-use flag before launching.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.permission.PermissionCallbacks;
import com.tallanex.kaola.permission.PermissionTools;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.DRUiUtility;
import com.tallanex.kaola.utils.FileManager;
import com.tallanex.kaola.widget.ConstomDialog;
import com.tallanex.kaola.widget.ConstomDialogGuide;
import com.tallanex.kaola.widget.GuideLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements PermissionCallbacks{

    private ViewGroup mViewGroup;
    ConstomDialogGuide mdialog ;
    private ConstomDialog privacyDialog;
    private PermissionTools permissionTools;
    /**
     * Any message reaching this handler launches the next screen. Returning false does not change
     * that.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			startMainEvent();
			return false;
		}
	});
    /**
     * Re-posts itself every 200 ms while the "is_first" preference is still true, and sends the
     * launch message once it reads false.
     */
    private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			if (isFirstUse()) {
				mHandler.postDelayed(mRunnable, 200);
			} else {
				mHandler.sendEmptyMessage(0);
			}
		}
	};
	private InitApplication initApp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
		InitApplication.getInstance().addActivity(this);
        mViewGroup = (ViewGroup) findViewById(R.id.guide_rootlayout);
		// Gives the UI helper this activity as its context before any layout work.
		DRUiUtility.getUiUtilityInstance().setContext(this);
		 try {   
            // A failure here is printed and otherwise ignored, so the screen still continues.
            initCreatRootDir(this);  
        } catch (Exception e) {  
            e.printStackTrace();  
        }
		String mes = "很感谢您使用考拉云商收款宝服务!考拉云商收款宝尊重并保护用户隐私,本政策包含了我们收集,储存,保护,使用和共享您的个人信息条款,请您仔细阅读并充分理解相关条款,其中的重点条款已为您标注,以帮助您了解维护自己隐私权的方式.                                                                                              ";
		// The second argument reaches showDialog as policyUrl and is forwarded as that extra to
		// AssistActivity.
		showDialog(mes,"隐私协议");

    }

	@Override
	public void onPermissionsGranted(int requestCode, List<String> list) {
		AppLog.i("GuideActivity","申请成功");
		// Takes the same branch as accepting the privacy dialog: the guide on first use, otherwise
		// launch.
		if (isFirstUse()) {
			addGuideLayout();
			updateFistUsePreference();
		}else {
			mHandler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> list) {
		AppLog.i("GuideActivity","权限申请失败"+list);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the raw result so the permission helper can decide which PermissionCallbacks
		// method to call.
		permissionTools.onRequestPermissionsResult(requestCode,permissions,grantResults);
	}

	/**
	 * Creates the root directory, including any parents. It returns the File whether or not
	 * creation succeeded.
	 */
	public static File initCreatRootDir(Context context){
    	File file = new File(FileManager.getRootPath(context));
		if (!file.exists()){
			file.mkdirs();
		}
		return file;
	}

	private boolean isFirstUse() {
		// Defaults to true, so a fresh install with no stored value counts as first use.
		return BuildConfig.isBooleanPreferences("is_first", true);
	}

	private void updateFistUsePreference() {
		BuildConfig.setBooleanPreferences("is_first", false);
	}

	private void addGuideLayout() {
			GuideLayout layout = new GuideLayout(this);
			layout.init(initGuideView());
			mViewGroup.addView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Builds four full-screen image pages. Only the fourth has a click handler, which leads to
	 * startMain.
	 */
	private List<View> initGuideView() {
		 List<View> guideViewList = new ArrayList<View>();

				ImageView guideOneView = new ImageView(this);
				guideOneView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				guideOneView.setBackgroundResource(R.drawable.guide_one);
				ImageView guideTwoView = new ImageView(this);
				guideTwoView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				guideTwoView.setBackgroundResource(R.drawable.guide_two);
				ImageView guideThreeView = new ImageView(this);
				guideThreeView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				guideThreeView.setBackgroundResource(R.drawable.guide_three);
				ImageView guideFourView = new ImageView(this);
				guideFourView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				guideFourView.setBackgroundResource(R.drawable.guide_four1);
				guideFourView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startMain();

					}
				});

		 guideViewList.add(guideOneView);
		 guideViewList.add(guideTwoView);
		 guideViewList.add(guideThreeView);
		 guideViewList.add(guideFourView);
		 return guideViewList;
	}
	private void startMain() {
		// The flag is normally already false here, because updateFistUsePreference runs right
		// after the guide is added. If it is still true, polling waits for it to flip.
		if (!isFirstUse()) {
			startMainEvent();
		}else{
			mHandler.post(mRunnable);
		}
	}

	private void startMainEvent() {
		
		initApp = (InitApplication)getApplication();
		// Copying the incoming intent carries its extras and data over to LoadingActivity.
		Intent intent = new Intent(getIntent());

		intent.setClass(getApplicationContext(), LoadingActivity.class);
		startActivity(intent);
		// Finishing removes this screen from the back stack, so back from LoadingActivity does not
		// return here.
		finish();
		
	}
	@Override
	public void onStop(){
		super.onStop();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Dismissing open dialogs before the activity goes keeps their windows from outliving it.
		if (mdialog != null){
			mdialog.dismiss();
		}
		if (privacyDialog != null && privacyDialog.isShowing()){
			privacyDialog.dismiss();
		}
	}

	// 捕获返回键
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// The back key is consumed, so the user cannot leave this screen with it; all other
			// keys get default handling.
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					return true;
			}
			return super.onKeyDown(keyCode, event);
		}


		public void showDialog(String message, final String policyUrl) {
			final ConstomDialog mDialog = new ConstomDialog(this);
			privacyDialog = mDialog;
			// Not cancelable, so back or an outside touch cannot skip the choice; one of the
			// dialog's buttons must be used.
			mDialog.setCancelable(false);
			((TextView) mDialog.findViewById(R.id.title)).setText(message);
			// Opens AssistActivity with display 31 to show the policy, leaving the dialog up.
			mDialog.setOnClickXYListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(),AssistActivity.class);
					intent.putExtra("display", 31);
					intent.putExtra("policyTitle","隐私协议");
					intent.putExtra("policyUrl",policyUrl);
					startActivity(intent);
				}
			});
			mDialog.setOnCancelListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The isShowing check makes a repeated tap after dismissal do nothing.
					if (mDialog.isShowing()) {
						mDialog.dismiss();
						finish();
						// Ends the whole process after finishing, rather than just closing this
						// activity.
						System.exit(0);
					}
				}
			});
			mDialog.setOnExitListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mDialog.isShowing()) {
						mDialog.dismiss();
						// Accepting follows the same branch as onPermissionsGranted.
						if (isFirstUse()) {
							addGuideLayout();
							updateFistUsePreference();
						}else {
							mHandler.sendEmptyMessage(0);
						}
					}
				}
			});
			mDialog.show();
		}


}
