package app.result;

import ca.l_2;
import ca.m_2;

import okhttp3.Response;

import app.cancellation.Z_2;
import app.cancellation.h_2;
import app.cancellation.k_2;
import app.cancellation.s_2;

/**
 * Turns a call outcome into an ApiResult and resumes the stored continuation with it.
 */
public final class ResultCallback implements k_2 {
    public final l_2 logger;

    public ResultCallback(m_2 continuation) {
        logger = continuation;
    }

    @Override
    public final void a(h_2 result, Z_2 response) {
        Object outcome;

        Response rawResponse = response.a;
        l_2 cancellableContinuation = logger;
        try {
            // A SuccessResult needs both a 2xx status and a non-null body; a null body becomes an
            // ExceptionResult.
            if (rawResponse.isSuccessful()) {
                Object body = response.b;
                if (body == null) {
                    outcome = new ExceptionResult(new NullPointerException("Response body is null"));
                } else {
                    outcome = new SuccessResult(body, rawResponse);
                }
            } else {
                outcome = new ErrorResult(new s_2(response), rawResponse);
            }
        } catch (Throwable e) {
            outcome = y7.e_2.u(e);
        }

        cancellableContinuation.resumeWith(outcome);
    }

    @Override
    public final void b(h_2 call, Throwable t) {
        l_2 continuation = logger;
        // On failure, a cancelled continuation is left as it is and not resumed.
        if (!continuation.isCancelled()) {
            continuation.resumeWith(new ExceptionResult(t));
        }

    }
}
