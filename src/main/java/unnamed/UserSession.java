/*
 * Holds the user id in a volatile field, so an id set on one thread is seen by readers on other
 * threads.
 */
package unnamed;

/**
 * The logged-in user, whose id (the access token's sub) the app sets when a log-in answers.
 */
public class UserSession {
  private volatile String userId;

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
}
