/*
 * Drives the shake tab with a fake accelerometer added before launch. A reading past the threshold
 * loads a new joke and vibrates for 300 ms, and a smaller one changes nothing. The more button
 * then loads another joke with its answer, share sends that answer by SMS, and the favourite
 * button toggles both its icon and the stored favourite. icon() reads the drawable resource the
 * button's background was created from.
 */
package com.ixtenia.icejokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.widget.TextView;

import com.ixtenia.icejokes.data.Joke;
import com.ixtenia.icejokes.data.JokeRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ShakeTest {

	@Test
	public void shakesSharesAndFavouritesAJoke() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The accelerometer is added before launch so it already exists when the shake screen
		// starts.
		shadowOf(sensors).addSensor(accelerometer);
		ShakeActivity shake = (ShakeActivity) App.launch().getCurrentActivity();
		TextView question = shake.findViewById(R.id.shake_question_content);
		assertEquals(R.drawable.not_favorite, icon(shake));

		// A shake over 14 on one axis shows a joke and vibrates; one under it changes nothing
		question.setText("");
		// Y at 13.9 and z at 9.8 stay under 14, so the question stays blank.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] { 0, 13.9f, 9.8f }).build());
		assertEquals("", question.getText().toString());
		// A y of -15 triggers, so the size of the reading counts whatever its sign.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] { 0, -15, 9.8f }).build());
		assertNotEquals("", question.getText().toString());
		assertEquals(300, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		question.setText("");
		// With the question blanked first, a non-blank question afterwards proves the more button
		// loaded a joke.
		App.click(shake, R.id.moreDataButton);
		// The shown question is searched and its first match is taken as the joke whose content
		// should appear as the answer.
		Joke joke = (Joke) JokeRepository.searchJokes(question.getText().toString()).get(0);
		assertEquals(joke.getContent(), App.text(shake, R.id.shake_answer_content));

		App.click(shake, R.id.shakeShareButton);
		Intent sms = shadowOf(shake).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals(shake.getString(R.string.smsContent, joke.getContent()), sms.getStringExtra("sms_body"));

		App.click(shake, R.id.shakeFavoriteCheck);
		assertEquals(R.drawable.favorite, icon(shake));
		// The stored favourite has the id of the joke shown, and toggling again leaves no
		// favourites.
		assertEquals(joke.getJokeId(), ((Joke) JokeRepository.getFavoriteJokes().get(0)).getJokeId());
		App.click(shake, R.id.shakeFavoriteCheck);
		assertEquals(R.drawable.not_favorite, icon(shake));
		assertEquals(0, JokeRepository.getFavoriteJokes().size());
	}

	private static int icon(ShakeActivity shake) {
		return shadowOf(shake.findViewById(R.id.shakeFavoriteCheck).getBackground()).getCreatedFromResId();
	}
}
