package component;

import org.koin.core.component.KoinComponent;

/** A chat row that looks up its helpers (the StringResolver) in Koin. */
public interface ChatEventListener extends KoinComponent {
}
