/*
 * Connects NoCardPayActivity's fields and click handlers to its layout. ButterKnife.bind(this) in
 * onCreate creates this object with the window's decor view as the root. Each required view is
 * looked up by id and cast to its field type. Three clickable views get debounced listeners that
 * call selectIdType, onLoginClicked and nextBtn. unbind later clears every field and listener.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class NoCardPayActivity_ViewBinding implements Unbinder
{
	private NoCardPayActivity target;

	/**
	 * The three clickable views are kept here so unbind can remove their listeners.
	 */
	private View view2131297800;
	private View view2131298497;
	private View view2131297585;

	public NoCardPayActivity_ViewBinding( NoCardPayActivity target )
	{
		// Uses the whole window as the search root, so every id must exist somewhere in the
		// activity's content.
		this( target, target.getWindow().getDecorView() );
	}

	public NoCardPayActivity_ViewBinding( final NoCardPayActivity target, View source )
	{
		this.target = target;

		View view;
		target.mTopBar = Utils.findRequiredViewAsType( source, R.id.topbar, "field 'mTopBar'", TopBarView.class );
		target.trade_money = Utils.findRequiredViewAsType( source, R.id.trade_money, "field 'trade_money'", TextView.class );
		target.tv_type = Utils.findRequiredViewAsType( source, R.id.tv_type, "field 'tv_type'", TextView.class );
		target.credit_card_num = Utils.findRequiredViewAsType( source, R.id.credit_card_num, "field 'credit_card_num'", EditText.class );
		target.last_three_num = Utils.findRequiredViewAsType( source, R.id.last_three_num, "field 'last_three_num'", EditText.class );
		target.card_validity = Utils.findRequiredViewAsType( source, R.id.card_validity, "field 'card_validity'", EditText.class );
		target.id_card_num = Utils.findRequiredViewAsType( source, R.id.id_card_num, "field 'id_card_num'", EditText.class );
		target.real_name = Utils.findRequiredViewAsType( source, R.id.real_name, "field 'real_name'", EditText.class );
		target.usernameEdit = Utils.findRequiredViewAsType( source, R.id.usernameEdit, "field 'usernameEdit'", EditText.class );
		target.verifiedEdit = Utils.findRequiredViewAsType( source, R.id.verifiedEdit, "field 'verifiedEdit'", EditText.class );
		// rl_card_type, verifiedBtn and nextBtn are looked up once as plain views. That lets the
		// same reference serve both the cast field and the listener.
		view = Utils.findRequiredView( source, R.id.rl_card_type, "field 'rl_card_type' and method 'selectIdType'" );
		target.rl_card_type = Utils.castView( view, R.id.rl_card_type, "field 'rl_card_type'", RelativeLayout.class );
		view2131297800 = view;
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View p0 )
			{
				target.selectIdType();
			}
		} );
		view = Utils.findRequiredView( source, R.id.verifiedBtn, "field 'verifiedBtn' and method 'onLoginClicked'" );
		target.verifiedBtn = Utils.castView( view, R.id.verifiedBtn, "field 'verifiedBtn'", Button.class );
		view2131298497 = view;
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View p0 )
			{
				// Only this handler receives the clicked view; the other two are called without
				// arguments.
				target.onLoginClicked( p0 );
			}
		} );
		view = Utils.findRequiredView( source, R.id.nextBtn, "field 'nextBtn' and method 'nextBtn'" );
		target.nextBtn = Utils.castView( view, R.id.nextBtn, "field 'nextBtn'", Button.class );
		view2131297585 = view;
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View p0 )
			{
				target.nextBtn();
			}
		} );
	}

	@Override
	public void unbind()
	{
		NoCardPayActivity target = this.target;
		// A second unbind call throws, because target is nulled on the first one.
		if ( target == null )
			throw new IllegalStateException( "Bindings already cleared." );
		this.target = null;

		target.mTopBar = null;
		target.trade_money = null;
		target.tv_type = null;
		target.credit_card_num = null;
		target.last_three_num = null;
		target.card_validity = null;
		target.id_card_num = null;
		target.real_name = null;
		target.usernameEdit = null;
		target.verifiedEdit = null;
		target.rl_card_type = null;
		target.verifiedBtn = null;
		target.nextBtn = null;

		// Listeners are removed so the views no longer point back to the activity through target.
		view2131297800.setOnClickListener( null );
		view2131297800 = null;
		view2131298497.setOnClickListener( null );
		view2131298497 = null;
		view2131297585.setOnClickListener( null );
		view2131297585 = null;
	}
}
