/*
 * Checks that BaseViewModel starts in IdleState, hands a one-shot event to only the first observer
 * that reads it, and delivers a state set from a background thread. dispatch passes the action to
 * handleEvent, which here sends the event and then sets the state from a worker thread it waits
 * on.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import action.ViewAction;
import android.os.Looper;
import app.mvi.ViewEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import state.ViewState;

@RunWith(RobolectricTestRunner.class)
public class BaseViewModelTest {

    static final ViewEvent OPENED = new ViewEvent() {};
    static final ViewState LOADED = new ViewState() {};

    @Test
    public void anEventIsTakenOnceAndAStateSetOffTheMainThreadArrives() throws Exception {
        BaseViewModel<ViewAction, ViewState> model = new BaseViewModel<ViewAction, ViewState>() {
            @Override
            public void handleEvent(ViewAction action, ViewState state) {
                sendEvent(OPENED);
                Thread worker = new Thread(() -> setState(LOADED));
                worker.start();
                try {
                    worker.join();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        };
        // Before any dispatch the model holds the shared IdleState instance.
        assertSame(IdleState.INSTANCE, model.getCurrentState());

        model.dispatch(new ViewAction() {});
        List<ViewEvent> taken = new ArrayList<>();
        // A second observer stands for the recreated activity, which must not act on the event again.
        for (int observer = 0; observer < 2; observer++) {
            model.getEvents().observeForever(e -> {
                // The assertion below expects getPending to be true for the first reader only, so
                // OPENED is taken once though two observers see it.
                if (e.getPending()) taken.add(e.getContent());
            });
        }
        assertEquals(List.of(OPENED), taken);

        // The state set off the main thread arrives only after the main looper runs what was
        // posted to it.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(LOADED, model.getCurrentState());
    }
}
