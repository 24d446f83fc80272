/*
 * Makes a promise task that asks the client for the daily bonus values and parses the answer into
 * the context's DailyBonusState. The task hands that state to the success callback or reports
 * failure. It fails either through the client's error callback or, at once, when the call could
 * not be sent.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The app's daily bonus request: the NRGS service's bonus values, saved into the context's
 * DailyBonusState. The answer's last_claim_time (epoch milliseconds) is the last claim.
 */
public class DailyBonusRequest implements RequestFactory {
  private final NrgsClient client;
  private final AppContext context;

  public DailyBonusRequest(NrgsClient client, AppContext context) {
    this.client = client;
    this.context = context;
  }

  @Override
  public Promise.Task create() {
    return (success, failure) -> {
      ApiResponse sent = client.getDailyBonusValues(response -> {
        Hashtable answer = (Hashtable) response.getBody();
        Vector values = (Vector) answer.get("possible_values");
        // The possible_values entries are JSON numbers of any width. intValue narrows them, so 3.0
        // becomes 3.
        int[] possibleValues = new int[values.size()];
        for (int i = 0; i < possibleValues.length; i++) {
          possibleValues[i] = ((Number) values.get(i)).intValue();
        }
        DailyBonusState state = context.getDailyBonus();
        state.save(possibleValues,
                ((Number) answer.get("picked_value_index")).intValue(),
                ((Number) answer.get("streak_day")).intValue(),
                (Hashtable) answer.get("streak_day_values"),
                ((Number) answer.get("winning_value")).longValue());
        state.setLastValuesResponseCode(response.getStatusCode());
        // The last claim time may be absent, in which case null is passed instead of a timestamp.
        Number lastClaim = (Number) answer.get("last_claim_time");
        state.isLastValuesFromTimestamp(lastClaim == null ? null : lastClaim.longValue());
        success.onResult(state);
      }, error -> failure.onError(error, error instanceof NrgsError ? null : Texts.get("error_message")));
      // The returned status reports whether the call was sent at all. When it was not, failure is
      // reported straight away with the generic text.
      if (!sent.status.isOk()) {
        failure.onError(sent.status, Texts.get("error_message"));
      }
    };
  }
}
