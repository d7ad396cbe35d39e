/*
 * Four-digit passcode screen whose "type" extra picks the job: 0 sets a code, 1 removes it, 2
 * changes it and 3 unlocks. Digits come only from ten on-screen buttons; once four are in the
 * field, onPasscodeInputed reads and clears it and acts by type. A correct result sets RESULT_OK
 * before finishing so a caller that used startActivityForResult sees success, while a wrong code
 * goes through onPasscodeError. The AppLockManager acted on is picked in onCreate, and the
 * "message" extra sets the first prompt.
 */
package com.gb.atnfas.CodesOther;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gb.atnfas.GB;
import com.brisaren.Conversation;
import com.brisaren.HomeActivity;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class PasscodeActivity extends BaseLockActivity {
	public static final String TAG = "g1";
	/**
	 * Compared with the literal string "null", not with null. In unlock mode that value sends the
	 * user to HomeActivity after a correct code, unless a screen started this one for its result.
	 */
	public static String IsPassowrd="null";
	/**
	 * Sets or clears only the translucent-status bit in the window flags, keeps the other flags,
	 * and reapplies the attributes so the change takes effect.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
     private void setTranslucentStatus(boolean on)
    {
         Window win = getWindow();
         WindowManager.LayoutParams winParams = win.getAttributes();
         final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
         if (on)
        {
             winParams.flags |= bits;
         }
         else
        {
             winParams.flags &= ~bits;
         }
         win.setAttributes(winParams);
     }
	/**
	 * Current mode, which can differ from the start value, because a verified change (2) turns
	 * into 0.
	 */
	public int getType() {
		return type;
	}

	/**
	 * Stays -1 when the extra is absent; onPasscodeInputed then ignores every entry.
	 */
	private int type = -1;

	/**
	 * First entry of the set flow, kept until the second entry; null means the next entry is the
	 * first.
	 */
	private String oldPasscode = null;

	/** The chat lock when the start says "chat" (the chat-lock flows and a locked chat), else the app lock. */
	private AppLockManager lock;

	protected EditText codeField1 = null;

	protected TextView tvMessage = null;

	/**
	 * Back finishes without calling setResult, so a caller gets RESULT_CANCELED and the lock is
	 * not touched.
	 */
	@Override
	public void onBackPressed() {
		 finish();
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views below are looked up by name, so the layout from GB.lock_style(0) has to define
		// tv_message, passcode_1 and button0 to button9.
		setContentView(GB.lock_style(0));
		// On KitKat and later the status bar is made translucent and tinted with the color
		// resource named barr; any failure here is ignored and the screen still opens.
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				setTranslucentStatus(true);
				SystemBarTintManager tintManager = new SystemBarTintManager(this); 
				tintManager.setStatusBarTintEnabled(true); 
				tintManager.setStatusBarTintResource(GB.getID("barr","color",this));  			
			}
		} catch (Exception e) {			
		}
		tvMessage = (TextView) findViewById(getResources().getIdentifier(
				"tv_message", "id", getPackageName()));
		lock = getIntent().getBooleanExtra("chat", false) ? AppLockManager.getChatInstance()
				: AppLockManager.getInstance();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String message = bundle.getString("message");
			if (null != message) {
				tvMessage.setText(message);
			}
			// Without a bundle the type stays -1 and the prompt keeps the layout's own text.
			type = bundle.getInt("type", -1);
		}
		codeField1 = (EditText) findViewById(getResources().getIdentifier(
				"passcode_1", "id", getPackageName()));
		setupEditText(codeField1);

		((TextView) findViewById(getResources().getIdentifier("button0", "id",
				getPackageName()))).setOnClickListener(btnListener);
		((TextView) findViewById(getResources().getIdentifier("button1", "id",
				getPackageName()))).setOnClickListener(btnListener);
		((TextView) findViewById(getResources().getIdentifier("button2", "id",
				getPackageName()))).setOnClickListener(btnListener);
		((TextView) findViewById(getResources().getIdentifier("button3", "id",
				getPackageName()))).setOnClickListener(btnListener);
		((TextView) findViewById(getResources().getIdentifier("button4", "id",
				getPackageName()))).setOnClickListener(btnListener);
		((TextView) findViewById(getResources().getIdentifier("button5", "id",
				getPackageName()))).setOnClickListener(btnListener);
		((TextView) findViewById(getResources().getIdentifier("button6", "id",
				getPackageName()))).setOnClickListener(btnListener);
		((TextView) findViewById(getResources().getIdentifier("button7", "id",
				getPackageName()))).setOnClickListener(btnListener);
		((TextView) findViewById(getResources().getIdentifier("button8", "id",
				getPackageName()))).setOnClickListener(btnListener);
		((TextView) findViewById(getResources().getIdentifier("button9", "id",
				getPackageName()))).setOnClickListener(btnListener);

		overridePendingTransition( getResources().getIdentifier("", "anim", getPackageName()),
				getResources().getIdentifier("nothing", "anim", getPackageName()));
	}

	/**
	 * Maps the pressed button's id to its digit by looking up each button id by name, and appends
	 * it only while the field has focus. Length above 3 triggers the check, so pressing 1, 2, 3, 4
	 * gives length 4 and submits 1234 at once.
	 */
	private View.OnClickListener btnListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {

			int digit;
			int clickedId = view.getId();
			if (clickedId == getResources().getIdentifier("button0", "id",
					getPackageName())) {
				digit = 0;
			} else if (clickedId == getResources().getIdentifier("button1", "id",
					getPackageName())) {
				digit = 1;
			} else if (clickedId == getResources().getIdentifier("button2", "id",
					getPackageName())) {
				digit = 2;
			} else if (clickedId == getResources().getIdentifier("button3", "id",
					getPackageName())) {
				digit = 3;
			} else if (clickedId == getResources().getIdentifier("button4", "id",
					getPackageName())) {
				digit = 4;
			} else if (clickedId == getResources().getIdentifier("button5", "id",
					getPackageName())) {
				digit = 5;
			} else if (clickedId == getResources().getIdentifier("button6", "id",
					getPackageName())) {
				digit = 6;
			} else if (clickedId == getResources().getIdentifier("button7", "id",
					getPackageName())) {
				digit = 7;
			} else if (clickedId == getResources().getIdentifier("button8", "id",
					getPackageName())) {
				digit = 8;
			} else if (clickedId == getResources().getIdentifier("button9", "id",
					getPackageName())) {
				digit = 9;
			} else {
				digit = -1;
			}

			String str = String.valueOf(digit);
			if (PasscodeActivity.this.codeField1.isFocused()) {
				PasscodeActivity.this.codeField1.append(str);
			}
			if (codeField1.getText().toString().length() > 3) {
				onPasscodeInputed();
			}
		}
	};

	/**
	 * Shows the wrong-code toast near the bottom, then on the UI thread shakes the ll_applock
	 * view, clears the field and refocuses it so the next digits append again.
	 */
	protected void onPasscodeError() {	
		Toast toast = Toast.makeText(
				this,
				GB.getString(
						this,
						getResources().getIdentifier("passcode_wrong",
								"string", getPackageName())), Toast.LENGTH_SHORT);

		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 30);
		toast.show();
		runOnUiThread(new Thread() {
			@Override
			public void run() {
				Animation shake = AnimationUtils.loadAnimation(
						PasscodeActivity.this,
						getResources().getIdentifier("shake2", "anim",
								getPackageName()));
				findViewById(
						getResources().getIdentifier("ll_applock", "id",
								getPackageName())).startAnimation(shake);
				PasscodeActivity.this.codeField1.setText("");
				codeField1.requestFocus();
			}
		});
	}

	/**
	 * The field is cleared and refocused before the switch, so each branch works from the local
	 * copy and the next four presses start a fresh entry.
	 */
	protected void onPasscodeInputed() {
		String entered = this.codeField1.getText().toString();
		codeField1.setText("");
		codeField1.requestFocus();

		switch (type) {
		default:
			break;
		case 0:
			// First entry is kept and asked for again; an equal second entry is saved and the
			// screen finishes OK; a different one drops the first, so 1234 then 1243 goes back to
			// asking for a new code.
			if (oldPasscode == null) {
				tvMessage.setText(getResources().getIdentifier("reenter_passcode", "string", getPackageName()));
				oldPasscode = entered;
				
			} else if (entered.equals(oldPasscode)) {
				setResult(Activity.RESULT_OK);
				lock.setPasscode(entered);
				finish();
			
			} else {
				oldPasscode = null;
				tvMessage.setText(getResources().getIdentifier("enter_passowrd", "string", getPackageName()));
				onPasscodeError();
			}
			break;
		case 1:
			// The current code has to match before setPasscode(null) is called.
			if (lock.checkPasscode(entered)) {
				setResult(Activity.RESULT_OK);
				lock.setPasscode(null);
				finish();
			
			} else {
				onPasscodeError();
			}

			break;
		case 2:
			// Once the old code matches, type becomes 0 while oldPasscode is still null, so the
			// next two entries run the set flow above.
			if (lock.checkPasscode(entered)) {
				tvMessage.setText(getResources().getIdentifier("enter_passowrd", "string", getPackageName()));
				type = 0;
			
			} else {
				onPasscodeError();
			}
			break;
		case 3:
			// After a correct code, a selected_msg of "open" reopens Conversation with the jid,
			// parcel and message row id from the start intent. With no selected_msg, HomeActivity
			// is started only when IsPassowrd is "null" and no caller waits for a result; a
			// waiting caller just gets RESULT_OK.
			if (lock.checkPasscode(entered)) {
				Intent intent = getIntent();				
				String check = intent.getStringExtra("selected_msg");
				
				if (check != null){					
					if(check.equals("open")){
						Intent conversation = new Intent(PasscodeActivity.this,Conversation.class);
						
						Parcelable extras = intent.getParcelableExtra(GB.parcelExtra());
						long messageID = intent.getLongExtra(GB.messageRowIdExtra(true), 0);
						String jid = intent.getStringExtra("jid");
						// NEW_TASK with CLEAR_TOP starts Conversation from this screen and closes
						// activities above an existing instance in its task.
						conversation.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						conversation.putExtra("jid", jid);
						conversation.putExtra("selected_msg", "open");
						conversation.putExtra(GB.parcelExtra(), extras);
						conversation.putExtra(GB.messageRowIdExtra(true), messageID);
						startActivity(conversation);
						finish();
					}	
					
				}else if (IsPassowrd.equals("null") && getCallingActivity() == null) {
					setResult(Activity.RESULT_OK);
					GB.StartActivity(HomeActivity.class, this);
					finish();	
				}else{
				   setResult(Activity.RESULT_OK);				
				   finish();					
				}		
			} else {
				onPasscodeError();
			}
			break;
		}
	}

	protected void setupEditText(EditText editText) {
		// TYPE_NULL stops the soft keyboard from entering text, so digits come only from the
		// on-screen buttons. They are shown masked.
		editText.setInputType(InputType.TYPE_NULL);
		editText.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
	}
}
