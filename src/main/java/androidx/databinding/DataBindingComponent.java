package androidx.databinding;

/**
 * The component interface a Gradle build generates for the data-binding library; the app binds
 * through no instance binding adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
