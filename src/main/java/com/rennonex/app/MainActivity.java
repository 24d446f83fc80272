/*
 * Builds the app's object graph in onCreate, then logs in on a single worker thread and posts back
 * to the main thread before it touches any screen. The DownloaderService binds asynchronously, so
 * downloads and assets.service stay null until onServiceConnected runs, and every lifecycle hook
 * checks for that. Events reach onDailyBonus because the activity registers itself on the
 * EventBus. onDestroy undoes the registration, the binding and the worker. Every screen change
 * ends with render, which writes the controller's screen lines as plain text into a scrolling
 * TextView.
 */
package com.rennonex.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.widget.TextView;

import com.rennonex.app.mvc.components.coin_shop.states.StatePurchaseSuccess;
import com.rennonex.app.widgets.CustomVerticalScrollView;
import com.rennonex.downloader.HttpDownloader;
import com.rennonex.downloader.base.DownloaderService;
import com.squareup.otto.Subscribe;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActivityProvider;
import unnamed.AppConfig;
import unnamed.AppEvents;
import unnamed.CacheManager;
import unnamed.CachedAccountService;
import unnamed.ConfigSource;
import unnamed.DailyBonusRequest;
import unnamed.DeviceInfo;
import unnamed.Dialogs;
import unnamed.DownloadItem;
import unnamed.DownloadErrorType;
import unnamed.DownloadListener;
import unnamed.DownloadSettings;
import unnamed.ErrorTexts;
import unnamed.EventBus;
import unnamed.FileUtils;
import unnamed.HttpResponse;
import unnamed.NotificationHelper;
import unnamed.NrgsError;
import unnamed.Preferences;
import unnamed.RequestExecutor;
import unnamed.ScreenHost;
import unnamed.ScreenRenderer;
import unnamed.ServiceRegion;
import unnamed.SettingsScreen;
import unnamed.Texts;
import unnamed.UserSession;
import unnamed.WelcomeBonusScreen;
import unnamed.AppModel;
import unnamed.TimedBonusComponent;
import unnamed.ScreenController;
import unnamed.AssetsComponent;
import unnamed.Ids;
import unnamed.GameContext;
import unnamed.ViewTexts;
import unnamed.Assets;

/**
 * The app's start: creates the real classes and joins them, logs in, loads the daily bonus, binds
 * the downloads and opens the settings screen, after the welcome popup on a first registration.
 */
public class MainActivity extends Activity implements ScreenHost, ActivityProvider, DownloadListener
{
	private static final String TAG = "MainActivity";
	/**
	 * Preferences key of the auto-login token: logIn reads it, loggedIn rewrites it after every
	 * login, and a service error on auto-login clears it.
	 */
	private static final String AUTO_LOGIN_TOKEN = "autoLoginToken";

	public final UserSession session = new UserSession();
	public final Assets assets = new Assets();
	public AppConfig config;
	public CachedAccountService client;
	public EventBus bus;
	public AppModel model;
	public ScreenController controller;
	public GameContext gameContext;
	public SettingsScreen settings;
	public DownloaderService downloads;
	public TextView screen;
	/**
	 * logIn and collectDailyBonus run here, one at a time and in the order they were submitted, so
	 * network calls never block the main thread.
	 */
	private final ExecutorService worker = Executors.newSingleThreadExecutor();
	/**
	 * Work from the worker is posted to this main-looper handler before it touches views, dialogs
	 * or the screen controller.
	 */
	private final Handler main = new Handler(Looper.getMainLooper());

	private final ServiceConnection connection = new ServiceConnection()
	{
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder)
		{
			downloads = ((DownloaderService.LocalBinder)binder).getService();
			NotificationHelper notifications = new NotificationHelper(MainActivity.this);
			// setup receives the activity in several roles, the notification helper and an
			// HttpDownloader built from a 30000 setting; HttpDownloader takes its connect and read
			// timeouts from its DownloadSettings.
			downloads.setup(MainActivity.this, MainActivity.this, new HttpDownloader(new DownloadSettings(30000)),
					MainActivity.this, notifications, null);
			// Assets fetches through the bound service; onServiceDisconnected clears this field
			// again so Assets is not left holding an unbound service.
			assets.service = downloads;
			// The saved queue holds asset paths; each comes from the asset host as Assets fetches it.
			downloads.restoreQueue();
			for (String path : downloads.queue)
			{
				// The URL is a plain concatenation: an asset URL ending in "/" and a path
				// "img/a.png" give that URL followed by "img/a.png", with no separator added.
				notifications.add(new DownloadItem(path, config.getAssetUrl() + path));
			}
			// Restarts the queue only after every restored item has been registered with the
			// notifications.
			downloads.startNext(null);
		}

		@Override
		public void onServiceDisconnected(ComponentName name)
		{
			// With the field null, onResume and onPause skip the service until it binds again.
			downloads = null;
			assets.service = null;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Initialised first because logIn reads Preferences and HttpDownloader resolves its file
		// paths through FileUtils.
		Preferences.init(this);
		FileUtils.init(this);
		// One shipped source feeds AppConfig, DeviceInfo, the client's base URL and the model;
		// setting reads single string values out of it.
		ConfigSource source = ConfigSource.shipped();
		config = new AppConfig(source);
		// The details string joins manufacturer and model with a space, then adds ", Android " and
		// the release number.
		DeviceInfo device = new DeviceInfo(setting(source, "nrgs_game"), setting(source, "nrgs_room"),
				Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
				Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
		// The client shares the activity's session, into which loggedIn later writes the user id.
		client = new CachedAccountService(device, new RequestExecutor(), new CacheManager(), session);
		client.putBaseUrl(ServiceRegion.nrgs, setting(source, "nrgs_base_url"));
		bus = new EventBus();
		// nextBonusTimes becomes the model's bonus-times source; AppModel.requestBonusTimes runs
		// it on its own requests thread, not on this activity's worker.
		model = new AppModel(this, source, bus, this::nextBonusTimes);
		controller = new ScreenController(model, bus);
		gameContext = new GameContext(this, config, model, controller);
		// Built once here and reused by every showSettings call.
		settings = new SettingsScreen(controller, Ids.next(), gameContext, new TimedBonusComponent(model.bonusTimes), new AssetsComponent(assets));
		screen = new TextView(this);
		CustomVerticalScrollView content = new CustomVerticalScrollView(this);
		content.addView(screen);
		setContentView(content);
		// Registers before login starts, so no event posted during startup is missed by
		// onDailyBonus.
		bus.register(this);
		// Binding completes later, in onServiceConnected.
		bindService(new Intent(this, DownloaderService.class), connection, Context.BIND_AUTO_CREATE);
		// Login starts last, after the model, controller and screen it will use already exist.
		worker.execute(this::logIn);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The service may still be unbound here, in which case there is nothing pending to
		// process.
		if (downloads != null)
		{
			downloads.processPending();
		}
	}

	@Override
	protected void onPause()
	{
		if (downloads != null)
		{
			// Saving on pause lets restoreQueue in onServiceConnected rebuild the queue after a
			// restart.
			downloads.saveQueue();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		// Teardown runs roughly in reverse of onCreate; the worker is shut down last, so work
		// already queued on it may still run after the activity has been unregistered from the
		// bus.
		controller.close();
		bus.unregister(this);
		unbindService(connection);
		worker.shutdown();
		super.onDestroy();
	}

	private static String setting(ConfigSource source, String key)
	{
		// The cast throws ClassCastException if the config holds a non-string value under the key.
		return (String)source.get(AppConfig.MODEL_KEY, key);
	}

	/**
	 * Auto-login with the stored token; without one, anonymous registration and log-in.
	 */
	private void logIn()
	{
		String token = Preferences.get(AUTO_LOGIN_TOKEN, null);
		if (token != null)
		{
			// A returning player passes false, so started goes straight to the settings screen.
			client.autoLogin(token, response -> loggedIn(false), error ->
			{
				if (error instanceof NrgsError)
				{
					// Only a service error drops the stored token; any other failure keeps it, so
					// the next start tries auto-login again.
					Preferences.put(AUTO_LOGIN_TOKEN, null);
				}
				failed(error);
			});
			return;
		}
		String details = client.deviceInfo.getDeviceDetails();
		client.anonymousRegister(client.deviceInfo.getDeviceAlias(), details, registered ->
		{
			// The registration answer must be a Hashtable with an "anonymousAlias" entry; that
			// alias is what the login call then sends.
			String alias = (String)((Hashtable<?, ?>)registered.getBody()).get("anonymousAlias");
			// true marks a new registration, so started shows the welcome popup first.
			client.anonymousLogin(alias, response -> loggedIn(true), this::failed);
		}, this::failed);
	}

	private void loggedIn(boolean registered)
	{
		// Storing the fresh token sends the next start down the auto-login path.
		Preferences.put(AUTO_LOGIN_TOKEN, client.getTokens().autoLoginToken);
		// The user id is the "sub" claim of the token; the same value becomes the player's guest
		// id below.
		session.setUserId(client.parseTokenClaims().getString("sub"));
		// A session without a username counts as a guest.
		model.player.guest = client.getSession().username == null;
		model.player.guestId = session.getUserId();
		model.player.vip = client.getSession().vip;
		model.player.supportChat = config.getChatButtonVisible();
		// Runs on the worker, so the screen work is posted to the main thread.
		main.post(() -> started(registered));
	}

	/**
	 * Shows a service error with its texts, any other failure with the plain error text.
	 */
	private void failed(Object error)
	{
		Log.e(TAG, "failed: " + error);
		// Failures that are not an NrgsError use code 0 for their title and message.
		int code = error instanceof NrgsError ? ((NrgsError)error).getCode() : 0;
		ErrorTexts texts = model.getErrorTexts();
		// The texts are looked up on the calling thread; only the dialog is shown on the main
		// thread.
		main.post(() -> Dialogs.showError(texts.getTitle(code), texts.getMessage(code, MainActivity.class), this, null));
	}

	private void started(boolean registered)
	{
		// The daily bonus loads on every start, whether the player is new or returning.
		model.getDailyBonus().load(model, new DailyBonusRequest(client, model), this, null, null);
		if (registered)
		{
			showWelcome();
		}
		else
		{
			showSettings();
		}
	}

	/**
	 * The welcome popup with the registration bonus; its awesome button closes it onto the settings.
	 */
	private void showWelcome()
	{
		WelcomeBonusScreen welcome = new WelcomeBonusScreen(controller, Ids.next())
		{
			@Override
			public void onTap(int id)
			{
				super.onTap(id);
				// After the base tap handling, the popup is checked: if the controller no longer
				// shows it, it has closed, so the settings open; taps that leave it open change
				// nothing here.
				if (controller.current() != this)
				{
					showSettings();
				}
			}
		};
		controller.show(welcome, GameContext.States.LOBBY, null);
		// The welcome popup reuses the purchase-success widget ids to fill its texts after it has
		// been shown.
		ViewTexts texts = welcome.getTexts();
		texts.setText(StatePurchaseSuccess.LABEL_TITLE, Texts.get("loc_welcome_title"));
		texts.setText(StatePurchaseSuccess.LABEL_SUB_TITLE, Texts.get("loc_welcome_subtitle"));
		texts.setText(StatePurchaseSuccess.LABEL_TEXT, Texts.get("loc_welcome_text"));
		// "%,d" groups digits with the locale's separator, so 5000 shows as "5,000" in an English
		// locale.
		texts.setText(StatePurchaseSuccess.LABEL_TWIST_GAIN, String.format("%,d", config.getAnonymousRegistrationBonusValue()));
		texts.setText(StatePurchaseSuccess.BUTTON_AWESOME, Texts.get("loc_welcome_awesome"));
		// The TextView does not refresh by itself, so each screen change ends with render.
		render();
	}

	private void showSettings()
	{
		controller.show(settings, GameContext.States.LOBBY, null);
		render();
	}

	public void render()
	{
		// Joins the controller's lines with newlines, e.g. ["A", "B"] becomes "A\nB".
		screen.setText(String.join("\n", ScreenRenderer.lines(controller)));
	}

	private long[] nextBonusTimes()
	{
		// Index 0 holds the next timed bonus and index 1 the next shop bonus, the order AppModel
		// expects.
		long[] times = new long[2];
		// Arrays let the lambdas write results, since they can capture only effectively final
		// locals.
		Object[] failure = new Object[1];
		// The values are read right after both calls return, so they are filled only if the
		// listeners ran during those calls; if both fail, the second error overwrites the first.
		client.getTimeBonusValues(response -> times[0] = nextTime(response), error -> failure[0] = error);
		client.getShopBonusValues(response -> times[1] = nextTime(response), error -> failure[0] = error);
		// Throwing sends the failure down AsyncRequest's failure path instead of returning zeros.
		if (failure[0] != null)
		{
			throw new IllegalStateException("bonus times unknown: " + failure[0]);
		}
		return times;
	}

	private static long nextTime(HttpResponse response)
	{
		Map<?, ?> values = (Map<?, ?>)response.getBody();
		// serverTime is taken as milliseconds and the interval as seconds, e.g. serverTime 10000
		// and intervalSeconds 60 give 10000 + 60000 = 70000.
		return ((Number)values.get("serverTime")).longValue() + 1000 * ((Number)values.get("intervalSeconds")).longValue();
	}

	/**
	 * The loaded daily bonus, where it can be claimed today; its OK collects it.
	 */
	@Subscribe
	public void onDailyBonus(AppEvents.DailyBonus bonus)
	{
		// An event for a bonus that cannot be claimed today opens no dialog.
		if (!model.getDailyBonus().canClaimToday())
		{
			return;
		}
		// addedCoins is a double cast to long, so 12.9 shows as "12".
		String text = Texts.format("loc_daily_bonus", Map.of("coins", String.valueOf(bonus.pickedValue),
				"day", String.valueOf(bonus.streakDay), "streak_coins", String.valueOf((long)bonus.addedCoins)));
		// The OK button only queues the collect call on the worker, because that call goes over
		// the network.
		new AlertDialog.Builder(this).setMessage(text).setPositiveButton(Texts.get("loc_ok"),
				(dialog, which) -> worker.execute(this::collectDailyBonus)).show();
	}

	private void collectDailyBonus()
	{
		// On success the bonus state is handed the current time in milliseconds; failures go
		// through the usual error dialog.
		client.collectDailyBonus(response -> model.getDailyBonus().isLastValuesFromTimestamp(System.currentTimeMillis()),
				this::failed);
	}

	/**
	 * Both hooks hand out the activity itself, so dialogs opened through them are tied to its
	 * lifecycle.
	 */
	@Override
	public Context getDialogParent()
	{
		return this;
	}

	@Override
	public Activity getActivity()
	{
		return this;
	}

	/**
	 * The download listener callbacks only write to the log; the id is the item's path, which
	 * HttpDownloader uses as the download id.
	 */
	@Override
	public void onStopped(String id, boolean nextOnly)
	{
		Log.i(TAG, "download stopped: " + id);
	}

	@Override
	public void onError(String id, DownloadErrorType errorCode)
	{
		Log.w(TAG, "download failed: " + id + " " + errorCode);
	}

	@Override
	public void onFinished(String id)
	{
		Log.i(TAG, "downloaded: " + id);
	}

	@Override
	public void onPaused(String id, boolean paused)
	{
		Log.i(TAG, "download paused: " + id + " " + paused);
	}

	@Override
	public void onProgress(String id, int progress)
	{
		// HttpDownloader computes -1 as the percentage when the server sends no length.
		Log.d(TAG, "download " + id + ": " + progress + "%");
	}
}
