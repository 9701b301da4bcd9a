/*
 * Binds the required view with id mRoot into target.mRoot as a BinarySlidingMenu, using the
 * finder's required lookup and cast. unbind clears the field again.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.utils.slidingmenuqq.BinarySlidingMenu;

public class NewmainActivity$$ViewBinder<T extends NewmainActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view = (View) finder.findRequiredView(source, R.id.mRoot, "field 'mRoot'");
    target.mRoot = ((BinarySlidingMenu)finder.castView(view, R.id.mRoot, "field 'mRoot'"));
  }
  
  @Override
  public void unbind(T target)
  {
    target.mRoot = null;
  }
}
