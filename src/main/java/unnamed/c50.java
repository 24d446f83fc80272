package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app model: the player, texts, bonus reminders and times, components, notification channels
 * and outside pages, and the worker its requests run on.
 */
public class c50 implements AppContext {
   public final Executor requests = Executors.newSingleThreadExecutor(task -> {
      Thread thread = new Thread(task, "requests");
      thread.setDaemon(true);
      return thread;
   });
   public final PlayerInfo player = new PlayerInfo();
   public final BonusTimes bonusTimes;
   private final Callable<long[]> bonusTimesSource;
   private final Localizer localizer = new Localizer();
   private final c60 reminders;
   private final Components components = new Components();
   private final t50 channels = new t50();
   private final Links links;
   private final EventBus bus;
   private final DailyBonusState dailyBonus;
   private final ErrorTexts errorTexts = new ErrorTexts();

   /**
    * bonusTimesSource answers the next timed and shop bonus times, in that order.
    */
   public c50(Context context, ConfigSource config, EventBus bus, Callable<long[]> bonusTimesSource) {
      this.bonusTimes = new BonusTimes(bus);
      this.bus = bus;
      this.dailyBonus = new DailyBonusState(config);
      this.bonusTimesSource = bonusTimesSource;
      this.reminders = new c60(context);
      this.links = new Links(context, config);
      this.components.put(g62.COMPONENT_KEY, new g62(this.bonusTimes));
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

   public PlayerInfo u() {
      return this.player;
   }

   public Localizer h() {
      return this.localizer;
   }

   public c60 a0() {
      return this.reminders;
   }

   public Components e() {
      return this.components;
   }

   public t50 q0() {
      return this.channels;
   }

   public Links v0() {
      return this.links;
   }

   /**
    * Asks for the next bonus times; when they have changed, je2 is posted.
    */
   public bn2 m(Object owner, jm2<Object> success, fl2 failure) {
      return new bn2(this.requests, this.bonusTimesSource).x(value -> {
         long[] times = (long[])value;
         this.bonusTimes.set(times[0], times[1]);
         if (success != null) {
            success.W(value);
         }
      }).v(failure).G();
   }
}
