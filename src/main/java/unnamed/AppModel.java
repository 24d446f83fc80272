/*
 * The constructor builds the per-app state once: the daily bonus state from config, reminders and
 * links from the context, and a shop component that shares the same BonusTimes. Bonus times
 * refresh on demand: requestBonusTimes runs the supplied Callable on the single requests thread,
 * stores both values and only then calls the caller's success callback.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app model: the player, texts, bonus reminders and times, components, notification channels
 * and outside pages, and the worker its requests run on.
 */
public class AppModel implements AppContext {
   /**
    * A single daemon thread named "requests": bonus-time requests run one at a time, and the
    * thread does not keep the process alive.
    */
   public final Executor requests = Executors.newSingleThreadExecutor(task -> {
      Thread thread = new Thread(task, "requests");
      thread.setDaemon(true);
      return thread;
   });
   public final PlayerInfo player = new PlayerInfo();
   public final BonusTimes bonusTimes;
   private final Callable<long[]> bonusTimesSource;
   private final Localizer localizer = new Localizer();
   private final BonusReminders reminders;
   private final Components components = new Components();
   private final Switches channels = new Switches();
   private final Links links;
   private final EventBus bus;
   private final DailyBonusState dailyBonus;
   private final ErrorTexts errorTexts = new ErrorTexts();

   /**
    * bonusTimesSource answers the next timed and shop bonus times, in that order.
    */
   public AppModel(Context context, ConfigSource config, EventBus bus, Callable<long[]> bonusTimesSource) {
      // Created before the shop component below, which receives this same instance.
      this.bonusTimes = new BonusTimes(bus);
      this.bus = bus;
      this.dailyBonus = new DailyBonusState(config);
      this.bonusTimesSource = bonusTimesSource;
      this.reminders = new BonusReminders(context);
      this.links = new Links(context, config);
      this.components.put(ShopComponent.COMPONENT_KEY, new ShopComponent(this.bonusTimes));
   }

   @Override
   public DailyBonusState getDailyBonus() {
      return this.dailyBonus;
   }

   @Override
   public EventBus getEventBus() {
      return this.bus;
   }

   @Override
   public ErrorTexts getErrorTexts() {
      return this.errorTexts;
   }

   public PlayerInfo getPlayer() {
      return this.player;
   }

   public Localizer getLocalizer() {
      return this.localizer;
   }

   public BonusReminders getReminders() {
      return this.reminders;
   }

   public Components getComponents() {
      return this.components;
   }

   public Switches getChannels() {
      return this.channels;
   }

   public Links getLinks() {
      return this.links;
   }

   /**
    * Asks for the next bonus times; when they have changed, BonusTimesChanged is posted.
    */
   public AsyncRequest requestBonusTimes(Object owner, ResultCallback<Object> success, FailureCallback failure) {
      return new AsyncRequest(this.requests, this.bonusTimesSource).onSuccess(value -> {
         long[] times = (long[])value;
         // Stored before the caller's callback runs, so the callback sees the new times; a source
         // answer of {70000, 90000} sets timed 70000 and shop 90000.
         this.bonusTimes.set(times[0], times[1]);
         // The success callback is optional; the failure callback is passed on unchanged.
         if (success != null) {
            success.onResult(value);
         }
      }).onFailure(failure).start();
   }
}
