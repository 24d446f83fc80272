/*
 * Drives the download service under Robolectric against a local HTTP server that serves every file
 * as the same 40000 bytes, sent in two halves. Each test builds a service with its own queue
 * items, enqueues downloads and waits on the listener's events. The events record finishes,
 * errors, stops and progress, and a progress event is marked " unseen" if no notification was
 * showing. Files on disk are then compared with the served bytes, and the test checks the
 * notifications that the service posts under the hash code of each id.
 */
package com.rennonex.downloader.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.rennonex.downloader.HttpDownloader;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.DownloadErrorType;
import unnamed.DownloadItem;
import unnamed.DownloadListener;
import unnamed.DownloadSettings;
import unnamed.FileUtils;
import unnamed.NotificationHelper;
import unnamed.Preferences;

@RunWith(RobolectricTestRunner.class)
public class DownloaderServiceTest
{
	/**
	 * The array is refilled from a fixed seed in setUp, so the server and the file checks always
	 * agree on the bytes.
	 */
	private static final byte[] DATA = new byte[40000];

	/**
	 * Holds a /slow response halfway until the latch is counted down or 10 s pass; other paths
	 * wait zero and stream straight through.
	 */
	private final CountDownLatch release = new CountDownLatch(1);
	/**
	 * The list is synchronized so that listener callbacks and the waiting test can use it from
	 * different threads.
	 */
	private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
	private Context context;
	private Activity activity;
	private HttpServer server;

	private final DownloadListener listener = new DownloadListener()
	{
		public void onStopped(String id, boolean nextOnly) { events.add(id + ":stopped"); }
		public void onError(String id, DownloadErrorType errorCode) { events.add(id + ":" + errorCode); }
		public void onFinished(String id) { events.add(id + ":finished"); }
		public void onPaused(String id, boolean paused) { }
		// The " unseen" suffix lets the order check in the first test also prove that each
		// progress report arrived while the item's notification was posted.
		public void onProgress(String id, int progress) { events.add(id + ":" + progress + (notification(id) == null ? " unseen" : "")); }
	};

	@Before
	public void setUp() throws Exception
	{
		new Random(7).nextBytes(DATA);
		context = RuntimeEnvironment.getApplication();
		Preferences.init(context);
		FileUtils.init(context);
		activity = Robolectric.buildActivity(Activity.class).get();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", exchange ->
		{
			String name = exchange.getRequestURI().getPath();
			// /missing gets a 404 with no body; every other path gets a 200 with the full length
			// of DATA.
			exchange.sendResponseHeaders(name.equals("/missing") ? 404 : 200, name.equals("/missing") ? -1 : DATA.length);
			OutputStream out = exchange.getResponseBody();
			// The first half is flushed before the pause, so a slow download is already running
			// and reporting progress while it is held.
			out.write(DATA, 0, DATA.length / 2);
			out.flush();
			try
			{
				release.await(name.equals("/slow") ? 10 : 0, TimeUnit.SECONDS);
			}
			catch (InterruptedException e)
			{
			}
			out.write(DATA, DATA.length / 2, DATA.length / 2);
			exchange.close();
		});
		server.start();
	}

	@After
	public void tearDown()
	{
		release.countDown();
		server.stop(0);
	}

	private DownloadItem item(String name)
	{
		return new DownloadItem(name, "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name);
	}

	private DownloaderService service(DownloadListener listener, String... names)
	{
		NotificationHelper helper = new NotificationHelper(context);
		for (String name : names)
		{
			helper.add(item(name));
		}
		DownloaderService service = Robolectric.buildService(DownloaderService.class).create().get();
		// The activity supplier, downloader and listener are wired in before any enqueue; some
		// tests pass a null listener so that events wait.
		service.setup(context, () -> activity, new HttpDownloader(new DownloadSettings(5000)), listener, helper, null);
		return service;
	}

	private Notification notification(String id)
	{
		// The service is expected to post each item's notification under the hash code of the
		// item's id.
		return shadowOf((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id.hashCode());
	}

	private void await(BooleanSupplier condition) throws InterruptedException
	{
		// Idles the main looper on each round so that work posted to it runs, and fails after 1000
		// rounds, roughly 10 s.
		for (int i = 0; !condition.getAsBoolean(); i++)
		{
			assertTrue("timed out", i < 1000);
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
	}

	private static boolean downloaded(String name) throws Exception
	{
		File file = new File(FileUtils.resolvePath(name));
		// The whole file is compared with the served bytes, so a truncated or partial file does
		// not count as downloaded.
		return file.exists() && Arrays.equals(DATA, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void enqueuedItemsDownloadOneAfterTheOtherWithProgressAndNotification() throws Exception
	{
		DownloaderService service = service(listener, "a", "b");
		service.enqueue("a");
		service.enqueue("b");
		await(() -> events.contains("b:finished"));
		// The order starts with a finish for id null, then each item's progress up to 100 and its
		// finish, with a strictly before b. No progress entry carries " unseen", so the
		// notification was up throughout.
		assertTrue(String.join(",", events), String.join(",", events)
				.matches("null:finished(,a:\\d+)*,a:100,a:finished(,b:\\d+)*,b:100,b:finished"));
		assertTrue(downloaded("a") && downloaded("b"));
		assertFalse(new File(FileUtils.resolvePath("a") + ".part").exists());
	}

	@Test
	public void failingUrlReportsTheErrorAndEmptiesTheQueue() throws Exception
	{
		DownloaderService service = service(listener, "missing", "b");
		service.enqueue("missing");
		service.enqueue("b");
		await(() -> events.contains("missing:NETWORK"));
		assertFalse(service.isQueued("b"));
		assertEquals("Download failed", notification("missing").extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertFalse(new File(FileUtils.resolvePath("missing")).exists());
	}

	@Test
	public void unreachableHostAndUnwritableTargetAreReportedByKind() throws Exception
	{
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		// Closing the socket frees its port, so a connection to that port is refused.
		socket.close();
		// A plain file named "file" stops "file/a" from being created, which gives a storage
		// error.
		Files.write(new File(FileUtils.resolvePath("file")).toPath(), DATA);
		DownloaderService service = service(listener, "file/a");
		service.notificationHelper.add(new DownloadItem("refused", "http://127.0.0.1:" + socket.getLocalPort() + "/a"));
		service.enqueue("file/a");
		await(() -> events.contains("file/a:STORAGE"));
		service.enqueue("refused");
		await(() -> events.contains("refused:NETWORK"));
	}

	@Test
	public void removingTheRunningItemCancelsItAndHidesItsNotification() throws Exception
	{
		DownloaderService service = service(listener, "slow");
		service.enqueue("slow");
		await(() -> "slow".equals(service.progressId));
		assertNotNull(notification("slow"));
		service.removeDownload("slow");
		// The notification disappears as soon as the item is removed, before the server releases
		// the response.
		assertNull(notification("slow"));
		release.countDown();
		await(() -> events.contains("slow:stopped"));
		assertNull(notification("slow"));
		assertFalse(new File(FileUtils.resolvePath("slow")).exists());
		assertFalse(new File(FileUtils.resolvePath("slow") + ".part").exists());
	}

	@Test
	public void savedQueueIsRestoredByANewServiceThatStartsItsHead() throws Exception
	{
		// This service has a null listener and no items in its helper; only the saved queue
		// carries a and b over to the next service.
		DownloaderService first = service(null);
		first.enqueue("a");
		first.enqueue("b");
		first.saveQueue();
		service(listener, "a", "b").restoreQueue();
		await(() -> events.contains("b:finished"));
		assertTrue(events.indexOf("a:finished") < events.indexOf("b:finished"));
		assertTrue(downloaded("a") && downloaded("b"));
	}

	@Test
	public void pendingFinishesAreReplayedAndUnbindingReleasesTheQueue() throws Exception
	{
		DownloaderService service = service(null, "a", "slow");
		service.enqueue("a");
		service.enqueue("slow");
		await(() -> "slow".equals(service.progressId));
		// Events raised while the listener was null are kept, and processPending replays them in
		// order: the null-id finish first, then a's.
		service.listener = listener;
		service.processPending();
		assertEquals(Arrays.asList("null:finished", "a:finished"), events.subList(0, 2));
		// Unbinding drops the queue and hides the running item's notification.
		service.onUnbind(new Intent());
		assertFalse(service.isQueued("slow"));
		assertNull(notification("slow"));
		release.countDown();
		// The cancelled download removes its .part file once the held response ends, and no final
		// file is created.
		await(() -> !new File(FileUtils.resolvePath("slow") + ".part").exists());
		assertFalse(new File(FileUtils.resolvePath("slow")).exists());
	}

	@Test
	public void directDownloadLandsAndItsStopMessageCancelsTheRunningItem() throws Exception
	{
		DownloaderService service = service(listener, "slow");
		service.enqueue("slow");
		await(() -> "slow".equals(service.progressId));
		// A direct download returns 0 and runs alongside the queue, stopping the slow item that is
		// running.
		assertEquals(0, service.startDownload(item("c")));
		await(() -> notification("slow") == null);
		assertTrue(downloaded("c"));
		release.countDown();
		await(() -> events.contains("slow:stopped"));
		// The direct download reports no progress to the listener, and the cancelled item is
		// reported as stopped rather than as an UNKNOWN error.
		assertFalse(events.toString(), events.contains("c:100") || events.contains("slow:UNKNOWN"));
	}
}
