/*
 * Shows a random joke and replaces it when the device is shaken or the More button is tapped, with
 * favorite toggling and SMS sharing. The accelerometer listener is registered in onResume and
 * removed in onPause and onStop, so shakes are handled only while the screen is in front. Each
 * refresh takes a joke from JokeRepository.randomJokeByTime and updates both text views and the
 * favorite icon. The shake path also vibrates.
 */
package com.ixtenia.icejokes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtenia.icejokes.data.Joke;
import com.ixtenia.icejokes.data.JokeDatabase;
import com.ixtenia.icejokes.data.JokeRepository;
import com.ixtenia.icejokes.utils.AdBanner;

public class ShakeActivity extends BaseActivity implements SensorEventListener,
		View.OnClickListener {

	private SensorManager sensorManager;
	private Vibrator vibrator;
	private TextView questionView;
	private TextView answerView;
	private Button moreButton, shareButton;
	private ImageView favoriteCheck;
	private SharedPreferences preferences;
	/**
	 * The joke on screen; sharing and favorite toggling act on it, and each refresh replaces it.
	 */
	private Joke currentItem;

	/**
	 * 通过短信分享当前笑话
	 */
	private synchronized void shareJoke() {
		// 实例化Uri
		Uri uri = Uri.parse("smsto:");
		// 根据Uri创建Intent
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		// Puts the current joke's content into the smsContent format string and opens the SMS
		// composer with no recipient.
		intent.putExtra("sms_body", getString(R.string.smsContent,
				currentItem.getContent()));
		// 激活发送信息页面
		startActivity(intent);
	}

	private void updateFavoriteIcon(Joke item) {
		if (item.getFavorite() != 0) {
			favoriteCheck.setBackgroundResource(R.drawable.favorite);
		} else {
			favoriteCheck.setBackgroundResource(R.drawable.not_favorite);
		}
	}

	/**
	 * Accuracy changes are ignored; only the readings are used.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	private synchronized void refreshItem() {
		currentItem = JokeRepository
				.randomJokeByTime();
		this.questionView.setText(currentItem.getTitle());
		this.answerView.setText(currentItem.getContent());
		updateFavoriteIcon(currentItem);
	}

	/**
	 * Flips the flag in memory and refreshes the icon first, then writes "0" or "1" through a new
	 * JokeDatabase so the stored value matches the screen.
	 */
	private synchronized void toggleFavorite() {
		if (this.currentItem.getFavorite() != 0) {
			this.currentItem.setFavorite(0);
			updateFavoriteIcon(currentItem);
			JokeDatabase database = new JokeDatabase(
					this);
			database.updateFavorite(currentItem, "0");
			Toast.makeText(this, getString(R.string.removeFavoriteSuccess),
					Toast.LENGTH_LONG).show();
		} else {
			this.currentItem.setFavorite(1);
			updateFavoriteIcon(currentItem);
			JokeDatabase database = new JokeDatabase(
					this);
			database.updateFavorite(currentItem, "1");
			Toast.makeText(this, getString(R.string.addFavoriteSuccess),
					Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void onClick(View view) {
		// One handler serves all three controls by checking the clicked view's id; any other id
		// does nothing.
		switch (view.getId()) {
		case R.id.shakeShareButton:
			shareJoke();
			break;
		case R.id.moreDataButton:
			refreshItem();
			break;
		case R.id.shakeFavoriteCheck:
			toggleFavorite();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 调用父类的onCreate
		super.onCreate(savedInstanceState);
		// 设置内容视图
		setContentView(R.layout.shake);
		// 获取传感器管理器实例
		sensorManager = (SensorManager) this
				.getSystemService(Context.SENSOR_SERVICE);
		// 获取振动器实例
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Same preferences file as the settings screen; colors are stored as ints and fall back to
		// fixed defaults when unset.
		preferences = this.getSharedPreferences(this.getPackageName()
				+ "_preferences", Context.MODE_PRIVATE);
		int questionTextColor = preferences.getInt("textColorForQuestion",
				-2627375);
		int answerTextColor = preferences
				.getInt("textColorForAnswer", -4849818);
		// 获取控件
		questionView = (TextView) this.findViewById(R.id.shake_question_content);
		// 设置问题文本颜色
		questionView.setTextColor(questionTextColor);
		// LinkMovementMethod makes any link spans in the text tappable.
		questionView.setMovementMethod(LinkMovementMethod.getInstance());
		// 获取控件
		answerView = (TextView) this.findViewById(R.id.shake_answer_content);
		answerView.setMovementMethod(LinkMovementMethod.getInstance());
		// 设置答案文本颜色
		answerView.setTextColor(answerTextColor);
		moreButton = (Button) this.findViewById(R.id.moreDataButton); // 获取控件
		shareButton = (Button) this.findViewById(R.id.shakeShareButton);
		favoriteCheck = (ImageView) findViewById(R.id.shakeFavoriteCheck);
		moreButton.setOnClickListener(this);// 为按钮添加监听器
		shareButton.setOnClickListener(this);
		favoriteCheck.setOnClickListener(this);

		LinearLayout adLayout = (LinearLayout) findViewById(R.id.shakeADLayout);
		AdBanner.addAdBanner(this, adLayout);
		
		currentItem = JokeRepository
				.randomJokeByTime();
		this.questionView.setText(currentItem.getTitle());
		this.answerView.setText(currentItem.getContent());
		updateFavoriteIcon(currentItem);
	}

	@Override
	protected void onPause() {
		// Removing the listener here stops sensor callbacks while the screen is not in front.
		sensorManager.unregisterListener(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Registering in onResume pairs with the removal in onPause, so each visible period has
		// one registration.
		super.onResume();
		// 为系统的加速度传感器注册监听器
		sensorManager.registerListener(this, sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		int sensorType = event.sensor.getType();
		// 获取加速度传感器信息
		float[] values = event.values;
		if (sensorType == Sensor.TYPE_ACCELEROMETER) {
			// A shake is any axis reading above 14 m/s² in magnitude. Gravity alone is about 9.8,
			// so a device at rest does not trigger it, while a sharp jolt reading -15 on the x
			// axis does.
			if ((Math.abs(values[0]) > 14) || Math.abs(values[1]) > 14
					|| Math.abs(values[2]) > 14) {
				currentItem = JokeRepository
						.randomJokeByTime();
				this.questionView.setText(currentItem.getTitle());
				this.answerView.setText(currentItem.getContent());
				updateFavoriteIcon(currentItem);
				// A 300 ms vibration confirms the new joke; every reading past the threshold fires
				// again, so one shake can cause several refreshes.
				vibrator.vibrate(300);
			}
		}
	}

	@Override
	protected void onStop() {
		sensorManager.unregisterListener(this);
		super.onStop();
	}

}
