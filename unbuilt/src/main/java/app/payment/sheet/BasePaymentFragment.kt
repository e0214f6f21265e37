/*
 * Hosts a primary button inside a fragment, following the fragment lifecycle order. onCreateView
 * inflates the layout and wraps the button in a binding. onViewCreated then styles the button from
 * the sheet configuration and theme, and starts collecting the view model's primary button UI
 * state on the view lifecycle. onDestroyView drops the binding, and because onCreateView runs
 * first, binding is set when onViewCreated reads it.
 */
package app.payment.sheet

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import binding.PrimaryButtonBinding
import com.stripe.android.paymentsheet.ui.PrimaryButton
import graphics.ColorConversions
import kotlinx.coroutines.launch
import theme.ThemeDefaults
import theme.ThemeUtils
import viewmodel.SheetViewModel

abstract class BasePaymentFragment : Fragment() {

    var binding: PrimaryButtonBinding? = null

    abstract val sheetState: SheetViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Styling is skipped when no binding exists, for example after onDestroyView has cleared
        // it.
        binding?.let { bindingValue ->
            val style = ThemeDefaults.primaryButtonStyle
            var colorStateList = sheetState.config.primaryButtonColor

            // When the configuration has no color, the default for the primary button style is
            // wrapped as a single-color state list; requireActivity throws if the fragment is
            // detached.
            if (colorStateList == null) {
                val context = requireActivity()
                colorStateList = ColorStateList.valueOf(
                    ThemeUtils.defaultButtonColor(ThemeDefaults.primaryButtonStyle, context.baseContext)
                )
            }

            val button = bindingValue.primaryButton as PrimaryButton
            val shape = style.shape

            // The style's corner radius and border stroke width are converted to pixels against
            // the button's context before being stored on the button.
            button.w = ThemeUtils.toPixels(button.context, shape.cornerRadius)
            button.x = ThemeUtils.toPixels(button.context, shape.borderStrokeWidth)

            button.y = ThemeUtils.textColor(style, button.context)

            // Set icon tint
            button.t.e.setImageTintList(ColorStateList.valueOf(ThemeUtils.iconColor(style, button.context)))

            button.n = colorStateList
            button.setBackgroundTintList(colorStateList)

            // Light or dark colors, depending on the system theme
            val colors = if (ThemeUtils.isDarkTheme(button.context)) style.colorsDark else style.colorsLight

            button.z = ColorConversions.toArgb(colors.onBackground)
            button.A = ColorConversions.toArgb(colors.border)
        }

        val uiState = sheetState.primaryButtonUiState()
        val owner = viewLifecycleOwner
        // The block runs on the view lifecycle owner's scope, so collection is cancelled when the
        // view is destroyed, not only when the fragment is.
        owner.lifecycleScope.launch(block = PaymentStateCollector2(owner, uiState, this))
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_primary_button, container, false)

        // findChildViewById returns null when the layout lacks this id, and then an exception
        // naming the resource is thrown.
        val primaryButton = ViewBindings.findChildViewById<PrimaryButton>(rootView, R.id.primary_button)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.primary_button))

        binding = PrimaryButtonBinding(3, primaryButton, rootView as FrameLayout)

        return rootView
    }

    final override fun onDestroyView() {
        // Cleared before super so the fragment keeps no reference to the views being torn down.
        binding = null
        super.onDestroyView()
    }
}
