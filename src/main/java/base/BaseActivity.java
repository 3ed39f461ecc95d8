package base;

import androidx.appcompat.app.AppCompatActivity;

/** The app's activity base: an AppCompatActivity (toolbar as action bar, AppCompat themes). */
public class BaseActivity extends AppCompatActivity {
}
