/*
 * Gives Koin the stored context: kind 0 casts it to Application (ClassCastException otherwise),
 * and any other kind returns it unchanged.
 */
package app.di2

import android.app.Application
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextProvider(private val context: Context, private val kind: Int): (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when(kind) {
      0 -> context as Application
      else -> context
  }
}
