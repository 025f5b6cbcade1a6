/*
 * Gives the app's Robolectric tests a shared base. Before each test it starts AppApiServer once
 * per JVM, on the port in the appapi.port system property or 0, and resets it for later tests, so
 * every test begins from the same server data. The helpers drive screens as a user would: launch,
 * type, click, pull and tap rows. await() pumps the main looper until the asynchronous ApiClient
 * answers have been handled. Moving between screens goes through next(), which takes the next
 * intent the application started and builds that activity. The list helpers reach the app's own
 * adapter beneath any header or footer rows.
 */
package com.PeldaVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.PeldaVan.Api.ApiClient;
import com.PeldaVan.Users.LoginActivity;
import com.PeldaVan.Users.MyUser;
import com.PeldaVan.bean.JobEntity;
import com.PeldaVan.common.UIHelper;
import com.PeldaVan.dagong.AppConfig;
import com.PeldaVan.dagong.MainTagActivity;
import com.PeldaVan.dagong.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.impl.client.DefaultHttpClient;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.AppApiServer;

/**
 * Base of the app's tests: the stand-in server the app is pointed at (appapi.baseUrl), fresh data
 * for each test, and helpers that drive screens as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Static so it outlives each test instance; only the first test starts a server, and later
	 * tests reset it.
	 */
	private static AppApiServer server;

	@Before
	public void freshServer() {
		if (server == null) {
			server = AppApiServer.start(Integer.getInteger("appapi.port", 0));
		} else {
			server.reset();
		}
		// The field is static, so without this it would still hold the dialog from the previous
		// test's screen; NearJobListTest relies on it being set only by the screen it launches.
		UIHelper.loadDialog = null;
	}

	/** The code the stand-in server last sent to a phone by SMS. */
	public static String smsCode(String phone) {
		return server.sentCode(phone);
	}

	/** Does what a user does with the phone offline: each request fails at once. */
	public static void offline(Runnable action) {
		// The shared client is saved, then replaced by one with no retries and a zero timeout
		// whose request interceptor throws IOException on every request, so the app's failure path
		// runs at once. The finally restores the saved client even when the action fails an
		// assertion.
		AsyncHttpClient online = ApiClient.client;
		ApiClient.client = new AsyncHttpClient();
		ApiClient.client.setMaxRetriesAndTimeout(0, 0);
		((DefaultHttpClient) ApiClient.client.getHttpClient()).addRequestInterceptor((request, context) -> {
			throw new IOException("offline");
		});
		try {
			action.run();
		} finally {
			ApiClient.client = online;
		}
	}

	/** Pulls a list up while its call fails: the failure shows as a toast, the pull ends, the rows stay. */
	public static void pullUpFails(View view, String message) {
		// The count is taken before the pull, so the check at the end proves the failed call
		// neither cleared nor appended rows; the toast reset makes toast() wait for the toast this
		// failure raises, not an older one.
		int count = rows(view).getCount();
		ShadowToast.reset();
		pull(view, false);
		// Waiting for the toast also ensures the failure has been handled before the refreshing
		// state and row count are checked.
		assertEquals(message, toast());
		assertFalse(((PullToRefreshBase<?>) view).isRefreshing());
		assertEquals(count, rows(view).getCount());
	}

	/** Pulls a list up while the server no longer knows the stored account. */
	public static void pullUpUnknownAccount(View view) {
		AppConfig config = AppConfig.getAppConfig(RuntimeEnvironment.getApplication());
		String user = config.getCurrentUser();
		// Rewrites the stored user's JSON from ID 1 to ID 99. This only takes effect if the stored
		// text holds exactly that "Data" prefix; otherwise replace changes nothing, the call
		// succeeds and the toast assertion fails. The original text is put back afterwards, so
		// later pulls run as user 1.
		config.setCurrentUser(user.replace("\"Data\":{\"ID\":1,", "\"Data\":{\"ID\":99,"));
		pullUpFails(view, "用户不存在，请重新登录");
		config.setCurrentUser(user);
	}

	/** Pulls a list up with the phone offline. */
	public static void pullUpOffline(View view) {
		// The whole of pullUpFails runs inside offline, so both the request and the handling of
		// its failure happen while every request throws.
		offline(() -> pullUpFails(view, "网络异常，请检测您的手机是否连接到网络"));
	}

	/** Runs the main looper, with time passing, until the condition holds (10 s at most). */
	public static void await(BooleanSupplier condition) {
		// The deadline is real time and each round idles Robolectric's clock by 50 ms, running
		// whatever is due on the main thread. The 10 ms sleep lets HTTP threads outside the looper
		// progress. The condition is checked first, so one that already holds returns without
		// idling. Example: waiting for simulated time to pass 3000 ms takes about 61 rounds.
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
		// setup() takes the activity through create, start, resume and visible, so it is laid out
		// and interactive when returned.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	public static <T extends Activity> T launch(Class<T> screen) {
		// An explicit intent with no extras, for screens that need none.
		return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/** Waits for the next screen the app starts, then opens it as Android would. */
	public static Activity next() {
		// A one-element array because a lambda can capture only effectively final locals.
		// getNextStartedActivity removes the intent it returns, so successive next() calls open
		// successive screens, each once.
		final Intent[] started = new Intent[1];
		await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return open(started[0]);
	}

	/** Opens the screen an intent names. */
	@SuppressWarnings("unchecked")
	public static Activity open(Intent intent) {
		try {
			// Only explicit intents work: the class comes from the intent's component, and an
			// intent without one throws NullPointerException. A class that cannot be loaded turns
			// into an AssertionError.
			return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Logs in on the login screen, as a user does, and drops the screen it opens. */
	public static void logIn(String account, String password) {
		LoginActivity login = launch(LoginActivity.class);
		type(login, R.id.username, account);
		type(login, R.id.pwd, password);
		click(login, R.id.login_button);
		// The login screen finishing is the sign that its answer from the server has been handled.
		await(login::isFinishing);
		// Drops whatever screens the login started, so a later next() does not pick them up
		// instead of the screen under test.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	/** Makes one of ApiClient's calls and waits for the server's answer. */
	public static String call(Consumer<AsyncHttpResponseHandler> apiCall) {
		// The answer is set only in onSuccess(String). A failed call leaves it null, so the await
		// fails with "timed out" after about 10 s rather than returning.
		final String[] answer = new String[1];
		apiCall.accept(new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String content) {
				answer[0] = content;
			}
		});
		await(() -> answer[0] != null);
		return answer[0];
	}

	/** Logs in the seeded user 1 and opens the "me" tab from the main screen. */
	public static MyUser openMyUser() {
		logIn("13800138000", "123456");
		// The click on R.id.people starts the MyUser screen; the cast in the next line fails if a
		// different screen starts.
		click(launch(MainTagActivity.class), R.id.people);
		return (MyUser) next();
	}

	/**
	 * Drags a pull-to-refresh view with a finger: down from its top or up from its bottom, a list
	 * first scrolled to that end.
	 */
	public static void pull(View pullView, boolean down) {
		// The cast fails for any view that is not a PullToRefreshBase.
		PullToRefreshBase<?> view = (PullToRefreshBase<?>) pullView;
		if (view.getRefreshableView() instanceof AbsListView) {
			AbsListView list = (AbsListView) view.getRefreshableView();
			// Scrolls half a height at a time toward the end the pull starts from, idling so the
			// list lays out, until it can scroll no further. Starting the drag from that end makes
			// it a pull rather than a list scroll.
			while (list.canScrollList(down ? -1 : 1)) {
				list.scrollListBy(down ? -list.getHeight() / 2 : list.getHeight() / 2);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		long time = SystemClock.uptimeMillis();
		// The drag starts 5 px inside the edge, and ten moves 20 ms apart go 40 px each, 400 px in
		// all. For example, on an 800 px view a pull up starts at y 795 and ends at 395, with
		// ACTION_UP at 220 ms on the last point.
		float x = view.getWidth() / 2f, y = down ? 5 : view.getHeight() - 5, step = down ? 40 : -40;
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP, x, y + 10 * step, 0));
	}

	/** Hands the result of a screen that has finished back to the screen that started it. */
	public static void returnResult(Activity parent, Activity child) {
		// Receives with the child's own starting intent as the request, the result code and data
		// the child set.
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
	}

	public static void click(Activity screen, int id) {
		View view = screen.findViewById(id);
		// A missing ID fails here with an assertion rather than a NullPointerException on the
		// click.
		assertNotNull(view);
		view.performClick();
	}

	public static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Waits until a toast shows and returns its text. */
	public static String toast() {
		// The reset after reading means the next toast() waits for a new toast instead of
		// returning this one again.
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		String text = ShadowToast.getTextOfLatestToast();
		ShadowToast.reset();
		return text;
	}

	/** The list a view shows (a ListView, or the one inside a pull-to-refresh view). */
	private static AbsListView list(View view) {
		return view instanceof PullToRefreshBase ? (AbsListView) ((PullToRefreshBase<?>) view).getRefreshableView()
				: (AbsListView) view;
	}

	/** The app's adapter behind a list, without the list's header and footer rows. */
	public static BaseAdapter rows(View view) {
		// When a list has header or footer views, ListView wraps the app's adapter in a
		// HeaderViewListAdapter; unwrapping it makes counts and items cover data rows only. Any
		// adapter that is not a BaseAdapter fails the cast.
		ListAdapter adapter = list(view).getAdapter();
		return (BaseAdapter) (adapter instanceof HeaderViewListAdapter
				? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter);
	}

	/** Taps row i of a list as a user does. */
	public static void tapRow(View view, int i) {
		// Builds a new row view from the adapter and clicks it. Only a click listener set on the
		// row view itself runs; the list's item-click listener is not involved.
		rows(view).getView(i, null, list(view)).performClick();
	}

	/** The texts of each row of a list: rows split by " | ", texts in a row by " ". */
	public static String rowTexts(View view) {
		// Each row is built afresh and gives text like " [A] [B]". The regex strips the leading "
		// [" and the final "]", and "] [" becomes a space, giving "A B"; rows are joined with " |
		// ". A row with no visible text adds an empty entry.
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < rows(view).getCount(); i++) {
			StringBuilder row = new StringBuilder();
			visibleTexts(rows(view).getView(i, null, list(view)), row);
			out.append(i > 0 ? " | " : "").append(row.toString().replaceAll("^ \\[|\\]$", "").replace("] [", " "));
		}
		return out.toString();
	}

	/** The IDs of the jobs a JobList shows, in its order, once it has loaded. */
	public static String jobIds(Activity jobList) {
		// Waits for at least one row, so a list that stays empty times out instead of returning
		// "". Every item must be a JobEntity.
		View view = jobList.findViewById(R.id.pull_refresh_list);
		await(() -> rows(view).getCount() > 0);
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < rows(view).getCount(); i++) {
			out.append(i > 0 ? "," : "").append(((JobEntity) rows(view).getItem(i)).ID);
		}
		return out.toString();
	}

	/** From the home screen: the jobs of the company typed in the search field, then one of them. */
	public static Activity openJob(String company, int id) {
		// Only the first loaded page is searched; an ID missing from it makes indexOf return -1,
		// and the row tap then asks the adapter for position -1.
		MainTagActivity main = launch(MainTagActivity.class);
		type(main, R.id.search_et, company);
		click(main, R.id.search_company);
		Activity jobs = next();
		List<String> ids = Arrays.asList(jobIds(jobs).split(","));
		tapRow(jobs.findViewById(R.id.pull_refresh_list), ids.indexOf(String.valueOf(id)));
		return next();
	}

	/** Puts the device at a position, as its GPS reports it. */
	public static void setLocation(double latitude, double longitude) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		// The fix is stamped with the current wall-clock time.
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	/** Does what a user does, then waits until the list has taken in the answer it brings. */
	public static void listAfter(View view, Runnable action) {
		// The observer is registered before the action, so a change notified quickly is not
		// missed. Any notifyDataSetChanged counts, even one that leaves the rows as they were,
		// which lets tests check that a pull brought nothing new; an action that never changes the
		// adapter times out.
		final boolean[] changed = new boolean[1];
		DataSetObserver observer = new DataSetObserver() {
			@Override
			public void onChanged() {
				changed[0] = true;
			}
		};
		BaseAdapter adapter = rows(view);
		adapter.registerDataSetObserver(observer);
		action.run();
		await(() -> changed[0]);
		adapter.unregisterDataSetObserver(observer);
	}

	/** The screen's class and the texts a user sees on it. */
	public static String describe(Activity screen) {
		// Walks the whole decor view in child order, so title-bar and button labels appear
		// alongside the content.
		StringBuilder out = new StringBuilder(screen.getClass().getSimpleName() + ":");
		visibleTexts(screen.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void visibleTexts(View view, StringBuilder out) {
		// A hidden (INVISIBLE or GONE) view ends the walk for its whole subtree, even for children
		// that are themselves VISIBLE.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons are TextViews, so their labels are included; empty texts add nothing, not "[]".
		if (view instanceof TextView && ((TextView) view).length() > 0) {
			out.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				visibleTexts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
