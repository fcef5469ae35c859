package expo.modules.wwnative

import android.content.Context
import android.view.View

// This view will be used to render the native view component.
class WwNativeView(context: Context) : View(context)
