/*
 * Drives WwNativeModule through text commands, standing in for the Expo host: call splits a line
 * into a function name and its arguments, or into a view and a name, and invokes the matching
 * entry of the module's definition. run replays a semicolon-separated list from a system property,
 * and the tests call directly and capture what the module prints.
 */
package expo.modules.wwnative

import expo.modules.kotlin.modules.AppContext
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Plays the app: the Expo host's part.
@RunWith(RobolectricTestRunner::class)
class WwNativeExample {
  private val context = RuntimeEnvironment.getApplication()
  private val definition = WwNativeModule().apply { appContext = AppContext(context) }.definition()

  fun call(line: String): Any? {
    val words = line.split(" ")
    if (words[0] == "view") return definition.props["name"]!!(definition.viewFactory(context), words[1])
    // Words holding = become one-entry maps, so who=me passes mapOf("who" to "me"), while other
    // words pass as plain strings.
    val args = words.drop(1).map { if ("=" in it) it.split("=").let { (k, v) -> mapOf(k to v) } else it }
    return definition.functions[words[0]]!!(args)
  }

  @Test
  fun run() = System.getProperty("calls").split(";").forEach {
    val result = call(it)
    if (result != Unit) println("$it -> $result")
  }
}

@RunWith(RobolectricTestRunner::class)
class WwNativeModuleTest {
  private val app = WwNativeExample()

  private fun printed(line: String): String {
    val out = ByteArrayOutputStream()
    val system = System.out
    // Standard output is captured only while the call runs, and finally restores it even if the
    // call throws.
    System.setOut(PrintStream(out, true, "UTF-8"))
    try { app.call(line) } finally { System.setOut(system) }
    return out.toString("UTF-8").trim()
  }

  @Test
  fun storesReadsAndRemovesKeys() {
    app.call("setNativeKV a 1")
    app.call("setNativeKV b 2")
    app.call("removeNativeKV a")
    assertEquals(null, app.call("getNativeKV a"))
    assertEquals("2", app.call("getNativeKV b"))
  }

  @Test
  fun helloAsyncGreets() = assertEquals("Hello \uD83D\uDC4B", printed("helloAsync who=me"))

  @Test
  fun viewPrintsItsName() = assertEquals("Ann", printed("view Ann"))
}
