/*
 * Shows the user's wishlists and lets them create a new one. onViewCreated inflates the views and
 * installs the list adapter. onActivityCreated then injects a ViewModelProvider.Factory through
 * DaggerPresenterComponent, using the host MainView's app component, and obtains
 * WishlistViewModel. It attaches LiveData observers that push wishlists and login state into
 * WishlistOverviewAdapter, toggle the controller's loading screen and show toasts. The view model
 * is refreshed on activity creation and on every resume. Row taps push GiftListFragment through
 * mainView, and the create dialog hands the entered name to createWishlist.
 */
package de.telrelin.mobile.presentation.view

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import de.telrelin.mobile.R
import de.telrelin.mobile.common.DI.components.DaggerPresenterComponent
import de.telrelin.mobile.domain.model.Wishlist
import de.telrelin.mobile.presentation.model.Message
import de.telrelin.mobile.presentation.presenter.WishlistViewModel
import de.telrelin.mobile.presentation.view.adapters.WishlistOverviewAdapter
import de.telrelin.mobile.presentation.view.widget.DialogBuilder
import de.telrelin.mobile.presentation.view.widget.ToastHelper
import de.telrelin.mobile.presentation.view.widget.ToolbarConfig
import de.telrelin.mobile.presentation.view.widget.ToolbarController
import kotlinx.android.synthetic.main.fragment_giftlist.*
import javax.inject.Inject

class GiftListOverviewFragment : BaseFragment() {
    /**
     * Filled by inject(this) in initViewModel; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment by ViewModelProviders.of(this, ...), so a recreated view gets the
     * same instance and its current LiveData values.
     */
    private lateinit var viewModel: WishlistViewModel

    companion object {
        @JvmStatic
        fun newInstance(): GiftListOverviewFragment = GiftListOverviewFragment()
    }

    /**
     * The layout must contain recyclerView, add_new_wishlist, plusImage and wishlist_title, which
     * the synthetic accessors below read.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_giftlist, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Order matters: injection and the view model must exist before observers attach and
        // refresh runs.
        initViewModel()
        observeViewModel()
        // Together with onResume this refreshes twice on first display; each call triggers a load.
        viewModel.refresh()
    }

    private fun initViewModel() {
        // Throws ClassCastException if the hosting activity is not a MainView.
        setMainView(activity as MainView)
        // With a null controller, the loading-screen, profile and registration calls below do
        // nothing.
        setController(mainView?.controller)

        // If mainView or its injector is null, a null appComponent reaches the builder.
        DaggerPresenterComponent.builder()
                .appDependencies(mainView?.dependenciesInjector?.appComponent)
                .build()
                .inject(this)
        // Must follow the injection above, because viewModelFactory is what creates the
        // WishlistViewModel instance.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(WishlistViewModel::class.java)
    }

    private fun observeViewModel() {
        // All observers are bound to viewLifecycleOwner, so they detach when the view is destroyed
        // and are not duplicated after it is recreated.
        observeLiveData(viewModel.wishlists) { onWishlistsChange(it) }
        observeLiveData(viewModel.loading) { onLoadingIndicatorChange(it) }
        observeLiveData(viewModel.authenticated) { onUserLoginChange(it) }
        observeLiveData(viewModel.getMessageSource()) { showMessage(it) }
    }

    /**
     * The adapter is set in setupRecyclerView during onViewCreated, which runs before these
     * observers are registered.
     */
    private fun onWishlistsChange(wishlists: List<Wishlist>) {
        (recyclerView.adapter as WishlistOverviewAdapter).data = wishlists
    }

    /**
     * false adds the hint row at the end of the list; true or null leaves only wishlist rows.
     */
    private fun onUserLoginChange(userLoggedIn: Boolean) {
        (recyclerView.adapter as WishlistOverviewAdapter).userLoggedIn = userLoggedIn
    }

    private fun onLoadingIndicatorChange(show: Boolean) {
        // Copied into a local so both branches see the same value.
        val controller = controller

        if (show) {
            controller?.showLoadingScreen()
        } else {
            controller?.hideLoadingScreen()
        }
    }

    /**
     * Wraps the lambda in an Observer bound to viewLifecycleOwner, which exists only between
     * onCreateView and onDestroyView.
     */
    private fun <T> observeLiveData(liveData: LiveData<T>, onChange: (T) -> Unit) {
        liveData.observe(viewLifecycleOwner, Observer(onChange))
    }

    override fun onResume() {
        super.onResume()

        // Loads again every time the fragment resumes, not only when it is first created.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(view)
        setupRecyclerView()

        add_new_wishlist.setOnClickListener { showCreateDialog() }

        // SRC_ATOP tints only the icon's opaque pixels with the color.
        plusImage.setColorFilter(ResourcesCompat.getColor(requireContext().resources, R.color.add_to_basket_text_color, null), PorterDuff.Mode.SRC_ATOP)
    }

    private fun setupRecyclerView() {
        // The three lambdas route taps on wishlist rows, the login hint and the register hint back
        // to this fragment.
        recyclerView.adapter = WishlistOverviewAdapter(
            { onWishlistClick(it) }, { onLoginHintClick() }, { onRegisterHintClick() }
        )
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
    }

    private fun onWishlistClick(wishlist: Wishlist) {
        // Only DEFAULT and STANDARD lists open a detail screen; clicks on any other type are
        // ignored.
        when(wishlist.type) {
            Wishlist.Type.DEFAULT,
            Wishlist.Type.STANDARD -> mainView?.pushFragment(GiftListFragment.newInstance(wishlist.cloudId, wishlist.type))
            else -> Unit
        }
    }

    private fun onLoginHintClick() {
        controller?.showProfile()
    }

    private fun onRegisterHintClick() {
        controller?.showRegistration()
    }

    private fun setupToolbar(view: View) {
        ToolbarController(createToolbarConfig(), view).also {
            // Stored in the inherited toolbarController field after setup so the base class can
            // use it.
            toolbarController = it.apply { bind() }
        }

        wishlist_title.setText(R.string.wishlist_title)
    }

    private fun createToolbarConfig(): ToolbarConfig {
        // Toolbar with id R.id.toolbar, titled with the same string that wishlist_title shows.
        return ToolbarConfig.Builder().apply {
            setToolbarId(R.id.toolbar)
            setTitle(R.string.wishlist_title)
        }.build()
    }

    private fun showMessage(message: Message) {
        // The message's ids pick the text, color and icon; when makeToastWithIcon returns null,
        // nothing is shown.
        ToastHelper.makeToastWithIcon(requireActivity(), message.messageId, Toast.LENGTH_LONG, message.colorId, message.imageId)?.show()
    }

    private fun showCreateDialog() {
        // The dialog's callback forwards the entered name to createWishlist; the list changes only
        // once the view model emits new wishlists.
        DialogBuilder(
            { wishlistName -> viewModel.createWishlist(wishlistName) }
        ).create(requireContext()).show()
    }

    // Connectivity changes are not handled on this screen
    override fun onNetworkChange(available: Boolean) {}
}
