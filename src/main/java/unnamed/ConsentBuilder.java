package unnamed;

public enum ConsentBuilder
{
    CHALLENGE, LEADERBOARD, PURCHASE, START
}
