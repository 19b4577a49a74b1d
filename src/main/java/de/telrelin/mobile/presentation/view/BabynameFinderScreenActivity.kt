/*
 * Shows a baby-name search form in one of two modes and then opens the names list. The mode comes
 * from the "mode" intent extra: "findName" asks for last name, first letters and language area,
 * and "similarName" asks for one name. onCreate must call setupFinderMode before
 * collectMenuElements, and collectMenuElements before startEntryAnimations, because each step
 * reads state the one before it fills. Two flags hold the gender choice and steer the window tint,
 * the icon tint and the gender extra. Every view is looked up through findCachedView, which fills
 * a map keyed by resource id.
 */
package de.telrelin.mobile.presentation.view

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.common.MainInitializer
import de.telrelin.mobile.presentation.controller.MainNavigator
import de.telrelin.mobile.presentation.model.Gender
import de.telrelin.mobile.presentation.model.LanguageArea
import de.telrelin.mobile.presentation.view.adapters.FirstItemHiddenArrayAdapter

class BabynameFinderScreenActivity : AppCompatActivity() {
    /**
     * Created lazily by findCachedView. A null result is stored too, but a stored null counts as a
     * miss, so the next call runs findViewById again.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Filled by collectMenuElements with six shared views followed by the views of the active
     * mode. startEntryAnimations reads it, so it must be set before that call.
     */
    private lateinit var menuElems: Array<View>
    /**
     * Assigned at the end of onCreate from the application's service lookup, so it is only usable
     * once onCreate has finished.
     */
    lateinit var mainController: MainNavigator

    /**
     * At most one of the two flags is true. selectGender sets one and clears the other, and
     * resetGenderSelection clears both.
     */
    private var maleSelected = false
    private var femaleSelected = false

    /**
     * Holds "findName" or "similarName", copied from the intent extra. It decides which views
     * animate in and which search button gets tinted.
     */
    private lateinit var finderMode: String

    /**
     * Closes every screen through the navigator. The view argument is ignored.
     */
    fun exitBabyname(view: View) {
        mainController.closeAllScreens(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_babyname_finder_screen)
        // Runs first so that finderMode and the visible layout are set before the animated views
        // are gathered.
        setupFinderMode()
        collectMenuElements()
        startEntryAnimations()

        mainController = (application as MainInitializer).getService(MainNavigator::class.java)
    }

    /**
     * Works as a toggle. A second tap on an active female choice resets to neutral. If male is
     * active, selectGender switches straight to female in one step.
     */
    fun onFemaleClick(view: View) {
        if (femaleSelected) {
            resetGenderSelection()
        } else {
            selectGender(R.color.babyname_lightpink, R.color.babyname_darkpink, view)
        }
    }

    fun onMaleClick(view: View) {
        if (maleSelected) {
            resetGenderSelection()
        } else {
            selectGender(R.color.babyname_lightblue, R.color.babyname_darkblue, view)
        }
    }

    fun onNameSearchClick(view: View) {
        val nextIntent = Intent(this, BabynameNamesListActivity::class.java)

        // Reads the current text of each field when the button is tapped, so empty strings are
        // sent as they are.
        val lastNameTextView = findCachedView(ResourceIds.last_name_textfield) as AppCompatEditText
        nextIntent.putExtra("lastName", lastNameTextView.text.toString())
        val startsWithTextView = findCachedView(ResourceIds.starts_with_textfield) as AppCompatEditText
        nextIntent.putExtra("startsWith", startsWithTextView.text.toString())
        val languageAreaSpinner = findCachedView(ResourceIds.language_area_spinner) as AppCompatSpinner
        // Compares by display text. If the spinner shows the string of LanguageArea.UNKNOWN, the
        // string of GERMAN is sent instead. Any other choice sends its own text, for example the
        // spinner's text for the entry at position 2.
        nextIntent.putExtra(
            "languageArea",
            if (languageAreaSpinner.selectedItem.toString() == getString(
                    LanguageArea.UNKNOWN.nameRes
                )
            ) getString(
                LanguageArea.GERMAN.nameRes
            ) else (findCachedView(ResourceIds.language_area_spinner) as AppCompatSpinner).selectedItem.toString()
        )
        // Sends the enum name, for example "UNKNOWN" when no gender button is active.
        nextIntent.putExtra("gender", getSelectedGender().toString())
        // Always "findName" here, whatever finderMode holds.
        nextIntent.putExtra("mode", "findName")
        startActivity(nextIntent)
    }

    /**
     * Sends only the typed name and gender. The listener in setupFinderMode keeps this button
     * disabled while the trimmed name is empty.
     */
    fun onSimilarSearchClick(view: View) {
        val nextIntent = Intent(this, BabynameNamesListActivity::class.java)

        val nameTextView = findCachedView(ResourceIds.similar_name_textfield) as AppCompatEditText
        nextIntent.putExtra("name", nameTextView.text.toString())
        nextIntent.putExtra("gender", getSelectedGender().toString())
        nextIntent.putExtra("mode", "similarName")
        startActivity(nextIntent)
    }

    /**
     * Looks in the map first and calls findViewById only on a miss, storing the result under the
     * same id.
     */
    private fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var foundView = viewCache!![id]
        if (foundView == null) {
            foundView = findViewById(id)
            viewCache!![id] = foundView
        }
        return foundView
    }

    /**
     * Method that looks for all UI elements that have an animation.
     */
    private fun collectMenuElements() {
        val books = findCachedView(ResourceIds.book_icon) as AppCompatImageView
        val description = findCachedView(ResourceIds.name_finder_descriptioin) as AppCompatTextView
        val maleIcon = findCachedView(ResourceIds.male_icon) as AppCompatImageButton
        val femaleIcon = findCachedView(ResourceIds.female_icon) as AppCompatImageButton
        val male = findCachedView(ResourceIds.boy_textview) as AppCompatTextView
        val female = findCachedView(ResourceIds.girl_textview) as AppCompatTextView

        menuElems = arrayOf(books, description, maleIcon, femaleIcon, male, female)

        // Adds only the inputs of the active mode to the animated set. Any other mode value adds
        // nothing.
        val modeDependentViews: Array<View> = when (finderMode) {
            "findName" -> {
                val lastName = findCachedView(ResourceIds.last_name_textfield) as AppCompatEditText
                val startsWith = findCachedView(ResourceIds.starts_with_textfield) as AppCompatEditText
                val languageArea = findCachedView(ResourceIds.language_area_spinner) as AppCompatSpinner
                val findButton = findCachedView(ResourceIds.find_name_search_button) as AppCompatButton
                arrayOf(lastName, startsWith, languageArea, findButton)
            }
            "similarName" -> {
                val findSimilarTextField = findCachedView(ResourceIds.similar_name_textfield) as AppCompatEditText
                val findSimilarButton = findCachedView(ResourceIds.similar_name_search_button) as AppCompatButton
                arrayOf(findSimilarTextField, findSimilarButton)
            }
            else -> {
                arrayOf()
            }
        }

        // Appends the mode views, so the six shared views always come first in the array.
        menuElems += modeDependentViews
    }

    /**
     * Returns the window decor view's background drawable. A color filter set on it tints the
     * whole screen behind the content.
     */
    private fun getDecorViewBackground(): Drawable {
        val viewGroup = window.decorView
        return viewGroup.background
    }

    /**
     * Female is checked first. Since the two flags are kept exclusive, the order only matters if
     * both were ever true.
     */
    private fun getSelectedGender(): Gender {
        return if (femaleSelected) {
            Gender.FEMALE
        } else if (maleSelected) {
            Gender.MALE
        } else {
            Gender.UNKNOWN
        }
    }

    /**
     * Fills the entries in LanguageArea.values() order using their localized names. It runs only
     * in "findName" mode.
     */
    private fun setupLanguageSpinner() {
        val spinnerArray: ArrayList<String> = ArrayList()
        for (languageArea in LanguageArea.values()) {
            spinnerArray.add(getString(languageArea.nameRes))
        }
        val spinnerArrayAdapter: ArrayAdapter<String> =
            FirstItemHiddenArrayAdapter(this, R.layout.language_area_spinner_item, spinnerArray)
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val spinner = findCachedView(ResourceIds.language_area_spinner) as AppCompatSpinner
        spinner.adapter = spinnerArrayAdapter

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Draws the entry at position 0 in the hint color so it looks like a placeholder.
                // Other positions keep the item layout's own text color.
                if (position == 0 && view is TextView) {
                    view.setTextColor(
                        ContextCompat.getColor(
                            this@BabynameFinderScreenActivity,
                            R.color.babyname_hint
                        )
                    )
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}

        }
    }

    /**
     * The title gets its own animation. The collected menu views share a second one through the
     * animator held by BabynameMenuActivity.
     */
    private fun startEntryAnimations() {
        val titleAnimation = AnimationUtils.loadAnimation(this, R.anim.babyname_slide_finder)
        val viewAnimation = AnimationUtils.loadAnimation(this, R.anim.babyname_slide_menu)

        BabynameMenuActivity.ANIMATOR.animateTitle(
            findCachedView(ResourceIds.name_finder_title) as AppCompatTextView, titleAnimation
        )
        BabynameMenuActivity.ANIMATOR.animateViewsIn(menuElems, viewAnimation)
    }

    /**
     *  The selection of the [genderButton] is visually indicated by changing the [backgroundColor] of
     *  the the whole screen and the [buttonColorResId] of the finish button.
     */
    private fun selectGender(backgroundColor: Int, buttonColorResId: Int, genderButton: View) {
        // Picks the flags by comparing the tapped view's id with the ids of the two icons. It
        // greys out the other icon and clears the filter on the tapped one. A view matching
        // neither icon leaves the flags as they were, but the colors below are still applied.
        when (genderButton.id) {
            (findCachedView(ResourceIds.male_icon) as AppCompatImageButton).id -> {
                maleSelected = true
                femaleSelected = false
                (findCachedView(ResourceIds.female_icon) as AppCompatImageButton).setColorFilter(
                    ContextCompat.getColor(
                        this, R.color.babyname_unselected_gender
                    )
                )
                (findCachedView(ResourceIds.male_icon) as AppCompatImageButton).clearColorFilter()
            }
            (findCachedView(ResourceIds.female_icon) as AppCompatImageButton).id -> {
                femaleSelected = true
                maleSelected = false
                (findCachedView(ResourceIds.male_icon) as AppCompatImageButton).setColorFilter(
                    ContextCompat.getColor(
                        this, R.color.babyname_unselected_gender
                    )
                )
                (findCachedView(ResourceIds.female_icon) as AppCompatImageButton).clearColorFilter()
            }
        }

        // OVERLAY blends the chosen color with the existing background instead of replacing it.
        getDecorViewBackground().setColorFilter(
            ContextCompat.getColor(this, backgroundColor), PorterDuff.Mode.OVERLAY
        )

        // Tints only the search button of the active mode. The other button is left untouched.
        when (finderMode) {
            "findName" ->
                (findCachedView(ResourceIds.find_name_search_button) as AppCompatButton).backgroundTintList =
                    ContextCompat.getColorStateList(this, buttonColorResId)
            "similarName" ->
                (findCachedView(ResourceIds.similar_name_search_button) as AppCompatButton).backgroundTintList =
                    ContextCompat.getColorStateList(this, buttonColorResId)
        }
    }

    /**
     * Restores neutral state: green background overlay, dark green button tint and no filter on
     * either gender icon.
     */
    private fun resetGenderSelection() {
        maleSelected = false
        femaleSelected = false

        getDecorViewBackground().setColorFilter(
            ContextCompat.getColor(this, R.color.babyname_lightgreen), PorterDuff.Mode.OVERLAY
        )

        when (finderMode) {
            "findName" -> (findCachedView(ResourceIds.find_name_search_button) as AppCompatButton).backgroundTintList =
                ContextCompat.getColorStateList(this, R.color.babyname_darkgreen)
            "similarName" -> (findCachedView(ResourceIds.similar_name_search_button) as AppCompatButton).backgroundTintList =
                ContextCompat.getColorStateList(this, R.color.babyname_darkgreen)
        }

        (findCachedView(ResourceIds.male_icon) as AppCompatImageButton).clearColorFilter()
        (findCachedView(ResourceIds.female_icon) as AppCompatImageButton).clearColorFilter()
    }

    private fun setupFinderMode() {
        // A missing or unknown mode value matches neither branch, so no layout is made visible and
        // finderMode stays unassigned.
        when (intent?.extras?.get("mode")) {
            "findName" -> {
                finderMode = "findName"

                (findCachedView(ResourceIds.name_finder_layout))?.visibility = View.VISIBLE

                // The spinner only exists in this mode's form, so its adapter and listener are set
                // up here and not for "similarName".
                setupLanguageSpinner()

                (findCachedView(ResourceIds.name_finder_title) as AppCompatTextView).text =
                    resources.getString(R.string.find_name_title)
                (findCachedView(ResourceIds.name_finder_descriptioin) as AppCompatTextView).text =
                    resources.getString(R.string.find_name_description)
            }
            "similarName" -> {
                finderMode = "similarName"

                (findCachedView(ResourceIds.similar_name_layout))?.visibility = View.VISIBLE

                (findCachedView(ResourceIds.name_finder_title) as AppCompatTextView).text =
                    resources.getString(R.string.find_similar_title)
                (findCachedView(ResourceIds.name_finder_descriptioin) as AppCompatTextView).text =
                    resources.getString(R.string.find_similar_description)
            }
        }

        (findCachedView(ResourceIds.similar_name_textfield) as AppCompatEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // Enables the similar search button only when the trimmed text is non-empty. For
            // example, "  " disables it and " Ana" enables it. The listener is attached in both
            // modes.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                (findCachedView(ResourceIds.similar_name_search_button) as AppCompatButton).isEnabled = s.toString().trim().isNotEmpty()
            }
            override fun afterTextChanged(editable: Editable?) = Unit
        })
    }
}
