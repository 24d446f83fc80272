package unnamed;

/**
 * Guards a request before it is sent; NrgsClient refuses to run with one set.
 */
public interface RequestGuard
{
}
