package de.telrelin.mobile.presentation.view

import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.telrelin.mobile.R
import de.telrelin.mobile.common.DI.components.ViewModelComponent
import de.telrelin.mobile.presentation.controller.ProductOverviewView
import de.telrelin.mobile.presentation.view.adapters.QuestionsAdapter
import de.telrelin.mobile.presentation.viewmodel.QuestionsViewModel
import kotlinx.android.synthetic.main.fragment_questions_answers.*
import kotlinx.android.synthetic.main.fragment_questions_answers.view.*
import javax.inject.Inject

class QuestionsFragment : BaseToolbarFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var questionsViewModel: QuestionsViewModel

    private var title: String? = null
    private var questionIdentifier: String? = null
    private var isDataRequested = false
    private var controller: ProductOverviewView? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws ClassCastException unless the host activity is a ProductView.
        controller = (activity as ProductView).navigationController

        injectDependencies()

        // Created whatever the identifier, as observeQuestions below reads it.
        questionsViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(QuestionsViewModel::class.java)
        // Arguments are read in onViewCreated, which runs before onActivityCreated, so
        // questionIdentifier is already set here.
        if (!TextUtils.isEmpty(questionIdentifier)) {
            loadQuestions()
        }

        observeQuestions()
        controller?.hideLoadingScreen()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_questions_answers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            title = it.getString("title")
            questionIdentifier = it.getString("identifier")
        }

        setupToolbar()

        val adapter = QuestionsAdapter()
        product_questions_list.adapter = adapter

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        product_questions_list.layoutManager = layoutManager
    }

    private fun injectDependencies() {
        // Both !! throw if the controller or its injector is missing; injection must finish before
        // viewModelFactory is used.
        val injector = controller!!.dependenciesInjector
        val viewModelComponent = ViewModelComponent.builder()
            .setAppComponent(injector!!.appComponent)
            .build()
        viewModelComponent.inject(this)
    }

    private fun setupToolbar() {
        val activity = activity as? AppCompatActivity ?: return
        toolbar.let { toolbar ->
            activity.setSupportActionBar(toolbar)
            // FROM_HTML_MODE_LEGACY needs API 24; older versions use the deprecated
            // single-argument call.
            toolbar.title = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(title)
            }
            toolbar.setTitleTextAppearance(toolbar.context, R.style.CollapsedAppBar)
            toolbar.setNavigationOnClickListener {
                this@QuestionsFragment.activity?.onBackPressed()
            }
            // Called after the title and text appearance are set so the title's TextView exists
            // and the font is not overridden.
            applyToolbarTypeface(toolbar.toolbar)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun loadQuestions() {
        // isDataRequested blocks a second load when onActivityCreated runs again on the same
        // instance.
        if (!isDataRequested) {
            controller?.showLoadingScreen()
            questionIdentifier?.let {
                questionsViewModel.loadQuestions(it)
                // Set only once the load is actually started with a non-null identifier.
                isDataRequested = true
            }
        }
    }

    private fun observeQuestions() {
        questionsViewModel.getQuestions().observe(this, Observer { questions ->
            if (questions.size == 0) {
                product_questions_list.visibility = View.GONE
                questions_empty_container.visibility = View.VISIBLE

                questions_empty_container
                    .imgView.setColorFilter(
                        ResourcesCompat.getColor(resources, R.color.question_text, null),
                        PorterDuff.Mode.SRC_IN
                    )
            } else {
                product_questions_list.visibility = View.VISIBLE
                questions_empty_container.visibility = View.GONE
                "list: ${questions?.size}"
                // Assumes the adapter set in onViewCreated is still a QuestionsAdapter.
                product_questions_list.adapter.let { adapter ->
                    (adapter as QuestionsAdapter).submitList(questions)
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String, identifier: String?) =
            QuestionsFragment().apply {
                // Keys must match the ones read in onViewCreated; a null identifier means nothing
                // is loaded.
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("identifier", identifier)
                }
            }
    }
}
