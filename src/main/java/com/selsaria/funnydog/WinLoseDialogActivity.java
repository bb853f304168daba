/*
 * Shows the win or lose dialog over a static background image, reading the outcome and texts from
 * static fields on MainActivity. Both buttons start disabled while a background thread counts down
 * once a second through a handler; when the count reaches 0 the buttons are enabled and the
 * counter hidden. The chosen button, or the back key acting as Menu, sets the activity result code
 * and closes the dialog.
 */
package com.selsaria.funnydog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class WinLoseDialogActivity extends Activity implements View.OnClickListener {
	/**
	 * Must be assigned before the activity starts; onCreate applies it to the root view.
	 */
	public static BitmapDrawable	backgroundBitmapDrawable; 
	
	private static final int showAdSeconds = 1;

	private int resultFirstButton;
	private int resultSecondButton;
	private MainActivity.GameResult resultGameStatus;
	private String resultHeader;
	private String resultInfo;
	private TextView labelHeader;
	private TextView labelInfo;
	private Button btnFirst;
	private Button btnSecond;
	
	/**
	 * The handler is created along with the activity, on its thread, so handleMessage can change
	 * views while the countdown runs on a separate thread.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int counter = msg.arg1;
			
			TextView tvCounter = (TextView) findViewById(R.id.game_dialog_counter);
			
			tvCounter.setText(String.valueOf(counter));

			if (counter == 0) {
				// The first button is enabled only if it has not been hidden with GONE.
				if (btnFirst.getVisibility() != View.GONE){
					btnFirst.setEnabled(true);
				}
				btnSecond.setEnabled(true);
				tvCounter.setVisibility(View.GONE);
			}
		}
	};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.game_dialog);
		
	    View view = findViewById(R.id.game_dialog_view);
	    view.setBackgroundDrawable(backgroundBitmapDrawable);
		
		resultGameStatus = MainActivity.currentGameResult;
		resultHeader = MainActivity.currentGameResult_Header;
		resultInfo = MainActivity.currentGameResult_Message;
		
		labelHeader = (TextView) findViewById(R.id.game_dialog_caption);
		labelHeader.setText(resultHeader);

		labelInfo = (TextView) findViewById(R.id.game_dialog_info);
		labelInfo.setText(resultInfo);
		
		btnFirst = (Button) findViewById(R.id.first_button);
		btnFirst.setOnClickListener(this);
		
		// If the status is neither FAIL nor WIN, the first button keeps its layout text and
		// resultFirstButton stays 0.
		if (resultGameStatus == MainActivity.GameResult.GAMERESULT_FAIL){
			btnFirst.setText("Restart");
			resultFirstButton = MainActivity.RESULT_WINLOSEACTIVITY_RESTART;
		}else if (resultGameStatus == MainActivity.GameResult.GAMERESULT_WIN){
			btnFirst.setText("Next level");
			resultFirstButton = MainActivity.RESULT_WINLOSEACTIVITY_NEXT;
		}
		
		btnSecond = (Button) findViewById(R.id.second_button);
		btnSecond.setOnClickListener(this);
		btnSecond.setText("Menu");
		resultSecondButton = MainActivity.RESULT_WINLOSEACTIVITY_MENU;
		
		// Disable buttons for showAdSeconds sec
		btnFirst.setEnabled(false);
		btnSecond.setEnabled(false);

        ProgressThread progressThread = new ProgressThread(handler);
        progressThread.start();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.first_button: {
            this.setResult(resultFirstButton);
    		finish();
            break;
          }
        case R.id.second_button: {
            this.setResult(resultSecondButton);
    		finish();
            break;
          }          
        }
	}

	
	
	/* Emulating Back button */
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		if(pKeyCode == KeyEvent.KEYCODE_BACK) {
			this.setResult(resultSecondButton);
			finish();
			return true;
		} else {
			return false;
		}
	}
	
	
	
	private class ProgressThread extends Thread {
        private Handler handler;  
        private int counter;
 
        public ProgressThread(Handler h) {
    		handler = h;  
    		counter = showAdSeconds;
        }
 
        public void run() {
            // With showAdSeconds 1 this sends 1 at once and 0 after one second, then ends after
            // one more sleep when counter drops to -1.
            while (counter >= 0) {
            	try {
                    Message msg = handler.obtainMessage(0, counter, 0);
                    handler.sendMessage(msg);
                    
                    Thread.sleep(1000);
            		counter--;
            	} catch (InterruptedException e) {
            	}
            }
        }
	}   
	
	
}
