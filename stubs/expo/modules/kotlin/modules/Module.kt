// Stand-in for the Expo modules core, which can't be built here.
package expo.modules.kotlin.modules

import android.content.Context
import android.view.View

class AppContext(val reactContext: Context?)

abstract class Module {
  lateinit var appContext: AppContext
  abstract fun definition(): ModuleDefinition
}

class ModuleDefinition(block: ModuleDefinition.() -> Unit) {
  var name = ""
  val functions = mutableMapOf<String, (List<Any?>) -> Any?>()
  lateinit var viewFactory: (Context) -> View
  val props = mutableMapOf<String, (View, Any?) -> Unit>()
  init { block() }
  fun name(name: String) { this.name = name }
  /**
   * Arguments are cast unchecked here, whereas Expo's modules core converts and validates each
   * one.
   */
  fun <A> function(name: String, body: (A) -> Any?) { functions[name] = { body(it[0] as A) } }
  fun <A, B> function(name: String, body: (A, B) -> Any?) { functions[name] = { body(it[0] as A, it[1] as B) } }
  fun viewManager(block: ModuleDefinition.() -> Unit) = block()
  fun view(factory: (Context) -> View) { viewFactory = factory }
  fun <V : View, P> prop(name: String, setter: (V, P) -> Unit) { props[name] = { v, p -> setter(v as V, p as P) } }
}
