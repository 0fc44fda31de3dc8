// Stand-in for AndroidX AppCompat, served only as an AAR that a Maven build can't use.
package androidx.appcompat.app;

public class AppCompatActivity extends android.app.Activity {
}
