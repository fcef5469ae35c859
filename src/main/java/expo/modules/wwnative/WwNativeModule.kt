package expo.modules.wwnative

import android.content.Context
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class WwNativeModule : Module() {
  // Each module class must implement the definition function. The definition consists of components
  // that describes the module's functionality and behavior.
  override fun definition() = ModuleDefinition {
    // Sets the name of the module that JavaScript code will use to refer to the module. Takes a string as an argument.
    name("WwNative")

    // Defines a JavaScript function backed by the native code below.
    function("helloAsync") { params: Map<String, String> ->
      println("Hello \uD83D\uDC4B")
    }

    // 写入 value
    function("setNativeKV") { key: String, value: String ->
      val sharedPreferences = appContext.reactContext?.getSharedPreferences("WwNative", Context.MODE_PRIVATE)
      // commit() writes synchronously before the call returns. Without a reactContext the whole
      // chain is skipped and nothing is stored.
      sharedPreferences?.edit()?.putString(key, value)?.commit()
      println("setNativeKV \uD83D\uDC4B")
    }

    // 删除 value
    function("removeNativeKV") { key: String ->
      val sharedPreferences = appContext.reactContext?.getSharedPreferences("WwNative", Context.MODE_PRIVATE)
      // The preferences name "WwNative" must match the one used in setNativeKV and getNativeKV, or
      // the removal hits a different store.
      sharedPreferences?.edit()?.remove(key)?.commit()
      println("removeNativeKV \uD83D\uDC4B")
    }

    // Returns the stored value, or null when it is missing
    function("getNativeKV") { key: String ->
      println("getNativeKV \uD83D\uDC4B")
      // Null also comes back when reactContext is unavailable, not only when the key is missing.
      appContext.reactContext?.getSharedPreferences("WwNative", Context.MODE_PRIVATE)
        ?.getString(key, null)
    }

    // Enables the module to be used as a native view.
    viewManager {
      // Creates the native view instance.
      view { context -> WwNativeView(context) }

      // Defines a setter for the `name` prop.
      prop("name") { view: WwNativeView, prop: String ->
        println(prop)
      }
    }
  }
}
