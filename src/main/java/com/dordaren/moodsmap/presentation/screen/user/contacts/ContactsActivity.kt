/*
 * Shows the contacts as a list sorted and grouped by initial, with a floating group header and a
 * side letter index. On creation the views are wired and then the presenter is asked for contacts.
 * The result arrives in showContacts, which sorts the list, rebuilds the position-to-initial
 * header map, and refreshes the adapter and the index bar. The header map is shared in place with
 * the header decoration and read by the index listener, which jumps to the first row of a touched
 * letter. A popup, created on first use, shows the touched letter in the screen centre while the
 * index is pressed and is dismissed when touching ends.
 */
package com.dordaren.moodsmap.presentation.screen.user.contacts

import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.entity.user.User
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseActivity
import com.dordaren.moodsmap.presentation.screen.user.adapter.ContactAdapter
import com.dordaren.moodsmap.presentation.widget.NavigationBar
import com.dordaren.moodsmap.presentation.widget.contact.FloatingBarItemDecoration
import com.dordaren.moodsmap.presentation.widget.contact.IndexBar
import kotlinx.android.synthetic.main.activity_contacts.*
import java.util.Collections
import javax.inject.Inject

class ContactsActivity : BaseActivity<ContactsContract.View, ContactsContract.Presenter>(), ContactsContract.View {

    @Inject
    lateinit var contactsPresenter: ContactsPresenter

    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    /**
     * Returns the injected field, so injectDependencies must have run first or the lateinit access
     * throws.
     */
    override fun initPresenter(): ContactsPresenter = contactsPresenter

    /**
     * 显示Header Contact Adapter
     */
    private lateinit var mAdapter: ContactAdapter

    /**
     * RecyclerView布局
     */
    private val mLayoutManager = LinearLayoutManager(this)

    /**
     * Header Item 集合(head的position,head对应的title)
     */
    private val mHeaderList = LinkedHashMap<Int, String>()

    /**
     * Contact集合
     */
    private var mContactList: List<User> = emptyList()

    /**
     * 字母提示View
     */
    private var mLetterHintView: View? = null

    /**
     * 字母提示弹窗
     */
    private var mLetterHintDialog: PopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contacts)
        // initView must run before initData, since showContacts uses mAdapter, which only initView
        // assigns.
        initView()
        initData()
    }

    private fun initData() {
        contactsPresenter.getContacts()
    }

    private fun initView() {
        recyclerView.layoutManager = mLayoutManager
        recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // The decoration holds this same map instance, so buildHeaderList clears and refills it in
        // place instead of replacing it.
        recyclerView.addItemDecoration(FloatingBarItemDecoration(this, mHeaderList))
        mAdapter = ContactAdapter()
        mAdapter.setNewData(mContactList)
        mAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->

        }
        recyclerView.adapter = mAdapter

        // The header map is still empty here, so the index bar has no letters until showContacts
        // runs.
        indexBar.setNavigators(ArrayList<String>(mHeaderList.values))
        indexBar.setOnTouchingLetterChangedListener(object : IndexBar.OnTouchingLetterChangeListener {
            override fun onTouchingLetterChanged(s: String?) {
                // A null letter throws instead of being shown.
                showLetterHintDialog(s ?: throw NullPointerException())
                // Keys come in ascending position order, so the first group whose title exactly
                // matches the letter (case-sensitive) is put at the top; with no match the list
                // does not scroll.
                for (position in mHeaderList.keys) {
                    if (mHeaderList[position].equals(s, false)) {
                        mLayoutManager.scrollToPositionWithOffset(position, 0)
                        return
                    }
                }
            }

            override fun onTouchingStart(s: String?) {
                showLetterHintDialog(s ?: throw NullPointerException())
            }

            override fun onTouchingEnd(s: String?) {
                hideLetterHintDialog()
            }
        })
    }

    override fun initActionBar(navigationBar: NavigationBar?) {
        super.initActionBar(navigationBar)
        navigationBar?.setTitle("通讯录")
    }

    override fun showContacts(data: List<User>) {
        // Sorting must come before buildHeaderList, because groups are only contiguous once equal
        // initials are adjacent.
        Collections.sort(data, { p0, p1 -> p0!!.compareTo(p1 ?: throw NullPointerException()) })
        mContactList = data
        buildHeaderList()
        mAdapter.setNewData(data)
        indexBar.setNavigators(ArrayList<String>(mHeaderList.values))
    }

    private fun showLetterHintDialog(s: String) {
        // The popup and its view are built once and reused; later calls only change the text. The
        // popup does not take focus.
        if (mLetterHintDialog == null) {
            mLetterHintView = layoutInflater.inflate(R.layout.dialog_letter_hint, null)
            mLetterHintDialog = PopupWindow(mLetterHintView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
            mLetterHintDialog?.isOutsideTouchable = true
        }
        (mLetterHintView?.findViewById(R.id.dialog_letter_hint_textview) as TextView).text = s
        // Showing is posted to the decor view, so it runs on a later pass of the UI thread rather
        // than inside the touch callback.
        window.decorView.post {
            mLetterHintDialog?.showAtLocation(window?.decorView?.findViewById<View>(android.R.id.content), Gravity.CENTER, 0, 0)
        }
    }

    private fun hideLetterHintDialog() {
        mLetterHintDialog?.dismiss()
    }

    /**
     * 按首字母分组，记录每组第一项的position及其首字母
     */
    private fun buildHeaderList() {
        // Clearing first means groups from a previous list never remain; an empty list leaves the
        // map empty.
        mHeaderList.clear()
        if (mContactList.isEmpty()) {
            return
        }
        mHeaderList[0] = mContactList[0].initial
        // Example: initials A, a, B, C, C give {0:A, 2:B, 3:C}. Case is ignored, so "a" continues
        // the A group, and the header keeps the first spelling.
        for (i in 1 until mContactList.size) {
            if (!mContactList[i - 1].initial.equals(mContactList[i].initial, true)) {
                mHeaderList[i] = mContactList[i].initial
            }
        }
    }

    override fun showNavigation(): Boolean = true
}
