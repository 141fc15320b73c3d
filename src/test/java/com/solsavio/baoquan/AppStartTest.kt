/*
 * Starts `TestBackend`, creates the application and checks that the package's launch intent names
 * `MainActivity`. It then checks that every activity route in the app's ARouter groups is declared
 * in the manifest. `MainActivity` is built from the launch intent and must show three bottom menu
 * items, with home selected and the first page current. The laid-out window is drawn into a PNG at
 * target/start.png; `GraphicsMode.NATIVE` makes that drawing produce real pixels.
 */
package com.solsavio.baoquan

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.routes.`ARouter$$Root$$app`
import com.solsavio.common.BaseApplication
import com.solsavio.test.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: the backend stand-in runs, the application is created, and the launcher screen is
 * opened as a user opens it; what it shows is saved to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun launcherOpensMainActivityOnItsFirstPage() {
        TestBackend.server
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        // Every @Route screen (the route groups list them) is declared in the manifest.
        val groups = HashMap<String, Class<out IRouteGroup>>().also { `ARouter$$Root$$app`().loadInto(it) }
        // Each group class is created through its no-argument constructor and adds its `RouteMeta`
        // entries to `routes`.
        val routes = HashMap<String, RouteMeta>().also { atlas -> groups.values.forEach { it.getDeclaredConstructor().newInstance().loadInto(atlas) } }
        val undeclared = routes.values.filter { it.type == RouteType.ACTIVITY }.map { it.destination.name }
            .filter { runCatching { app.packageManager.getActivityInfo(ComponentName(app, it), 0) }.isFailure }
        // Comparing the sorted list with an empty one makes a failure print the undeclared class
        // names.
        assertEquals(emptyList<String>(), undeclared.sorted())

        // `FLAG_ACTIVITY_NEW_TASK` matches how a launcher starts the app.
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get()
        assertEquals(3, activity.binding.bnvMenu.menu.size())
        assertEquals(R.id.menu_home, activity.binding.bnvMenu.selectedItemId)
        assertEquals(0, activity.binding.pfContent.currentItem)

        val root = activity.window.decorView
        // The size comes from the laid-out decor view; `createBitmap` throws when width or height
        // is zero.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Written under the "project.dir" system property, or under the working directory when it
        // is unset.
        val png = File(System.getProperty("project.dir", "."), "target/start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(png.length() > 0)
    }
}
