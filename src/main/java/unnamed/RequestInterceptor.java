/*
 * Takes a named request, its call context and the chain, and returns an ApiResponse.
 */
package unnamed;

import com.rennonex.app.core.network.NetworkCallContext;

public interface RequestInterceptor
{
    ApiResponse intercept(String name, HttpRequest request, NetworkCallContext context, RequestChain chain);
}
