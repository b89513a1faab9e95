/*
 * Collects the parts of a simple dialog and builds it through a CustomDialogBuilder: title,
 * message text or other content, buttons, gravity, sizing and cancel flags. Setters only record
 * state on public fields, and each button kind is stored at most once. create() picks a layout for
 * each part that is present and hands them to the custom builder together with one inflate
 * listener. That listener's callbacks fill in the message, style the title, build the button row
 * and size the root layout, and each then forwards to the caller's listener. Static helpers later
 * find buttons in a shown dialog through the ButtonHolder set as the tag of each button's text
 * view.
 */
package com.evtanix.android.dialogmanager.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.evtanix.android.dialogmanager.api.ICustomDialogBuilder;
import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.api.IDialogBuilder;
import com.evtanix.android.dialogmanager.api.ISimpleDialogBuilder;
import com.evtanix.android.dialogmanager.api.ISimpleDialogContentHolderBuilder;
import com.evtanix.android.dialogmanager.api.OnDialogViewClickListener;
import com.evtanix.android.dialogmanager.api.TextStyle;
import com.evtanix.android.dialogmanager.support.actions.WitchButton;
import com.evtanix.android.dialogmanager.support.builder.ContentHolderGridBuilder;
import com.evtanix.android.dialogmanager.support.builder.ContentHolderListBuilder;
import com.evtanix.android.dialogmanager.support.builder.ContentHolderListMultiChoiceBuilder;
import com.evtanix.android.dialogmanager.support.grid.DialogGridExtKt;
import com.evtanix.android.dialogmanager.support.list.DialogListExtKt;
import com.evtanix.android.dialogmanager.support.list.DialogMultiChoiceExtKt;
import com.evtanix.android.dialogmanager.support.ui.DialogActionButton;
import com.evtanix.android.dialogmanager.support.ui.DialogRootLinearLayout;
import com.evtanix.android.dialogmanager.util.DebouncerKt;
import com.evtanix.android.dialogmanager.util.ViewExtKt;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ThemeWrapperUtil;

public class SimpleDialogBuilder implements ISimpleDialogBuilder {
    /**
     * Prefix for the argument labels passed to ViewExtKt.checkResourceArgs, so a bad title,
     * message or button argument can be told apart.
     */
    public final String tag = "ISimpleDialogBuilder";

    /**
     * Holds one button's kind, label, style and click listener. The label is either literal text
     * or a string resource; the constructor used decides which.
     */
    public static class ButtonHolder {
        public CharSequence text;
        public int textResId;
        public TextStyle style;
        /**
         * May be null; the click handler then only dismisses the dialog, and only when the dialog
         * is cancelable.
         */
        public final OnDialogViewClickListener listener;
        public final WitchButton button;

        public ButtonHolder(WitchButton button, CharSequence text,
                     TextStyle style,
                     OnDialogViewClickListener listener) {
            this.button = button;
            this.text = text;
            this.style = style;
            this.listener = listener;
        }

        /**
         * The resource constructor leaves text null, which is what makes getText resolve
         * textResId.
         */
        public ButtonHolder(WitchButton button, int textResId,
                     TextStyle style,
                     OnDialogViewClickListener listener) {
            this.button = button;
            this.textResId = textResId;
            this.style = style;
            this.listener = listener;
        }

        /**
         * Literal text takes precedence. textResId is resolved only when text is null, so a holder
         * built from a CharSequence with a null text resolves resource id 0.
         */
        public CharSequence getText(Context context) {
            if (text == null) {
                return context.getResources().getString(textResId);
            }
            return text;
        }
    }

    /**
     * 对话框的标题
     */
    public CharSequence title;
    /**
     * Used only when title is null; create() treats a value above zero as "a title exists".
     */
    public int titleResId;
    public TextStyle titleStyle;

    /**
     * 对话框内容
     */
    public CharSequence content;
    /**
     * Same rule as titleResId: consulted only when content is null, and a value above zero marks
     * the message as present.
     */
    public int contentResId;
    public TextStyle contentStyle;
    /**
     * 底部按钮文字及点击监听
     */
    public List<ButtonHolder> buttons;
    /**
     * Receives the chosen layouts, the content view and the build listeners. build() on it
     * produces the actual dialog.
     */
    public final CustomDialogBuilder customBuilder;
    /**
     * Optional hook that picks the button orientation and is told about each inflated button view.
     * Without it, orientation follows the button count.
     */
    public ISimpleDialogBuilder.OnInflateListener buttonInflateListener;
    /**
     * The caller's inflate listener used by build2(). create() may also be called directly with
     * another listener.
     */
    public ICustomDialogBuilder.OnInflateListener customInflateListener;

    /**
     * Passed to setFocusable of the built dialog. Button clicks consult dialog.isCancelable()
     * separately before dismissing.
     */
    public boolean cancelable = true;
    /**
     * Zero by default, which falls into the centered branch of the root-layout sizing. Only
     * Gravity.BOTTOM selects the bottom-sheet branch.
     */
    public int gravity = 0;
    public boolean canceledOnTouchOutside = false;
    /**
     * Content layout used when no message text is set. It can be null (no content layout) or 0,
     * which setCustomView stores.
     */
    public Integer contentLayoutId;
    /**
     * Null means the theme attribute for max height percent is used. Each branch of the
     * root-layout sizing reads its own attribute.
     */
    public Float maxHeightPercent = null;
    /**
     * Null means the corner radius comes from the hx_style_dialog_background_radius theme
     * attribute.
     */
    public Float radius = null;

    public SimpleDialogBuilder() {
        this.customBuilder = new CustomDialogBuilder();
    }

    @Override
    public ISimpleDialogBuilder setTitle(CharSequence title, TextStyle titleStyle) {
        return setTitle(title, null, titleStyle);
    }

    @Override
    public ISimpleDialogBuilder setTitleRes(int title, TextStyle titleStyle) {
        return setTitle(null, title, titleStyle);
    }

    /**
     * A null titleResId keeps the previous resource id while title is always overwritten. So
     * setting text after a resource makes the text win, and setting a resource afterwards clears
     * the text so the resource shows.
     */
    public ISimpleDialogBuilder setTitle(CharSequence title, Integer titleResId, TextStyle titleStyle) {
        ViewExtKt.checkResourceArgs(tag + ":title", title, titleResId);
        this.title = title;
        if (titleResId != null) {
            this.titleResId = titleResId;
        }
        this.titleStyle = titleStyle;
        return this;
    }

    @Override
    public ISimpleDialogBuilder setMessage(CharSequence message, TextStyle contentStyle) {
        return setContent(message, null, contentStyle);
    }

    @Override
    public ISimpleDialogBuilder setMessageRes(int message, TextStyle contentStyle) {
        return setContent(null, message, contentStyle);
    }

    @Override
    public ISimpleDialogBuilder setHeightRatio(float ratio) {
        this.maxHeightPercent = ratio;
        return this;
    }

    @Override
    public ISimpleDialogBuilder setWidthRatio(float ratio) {
        this.radius = ratio;
        return this;
    }

    @Override
    public ISimpleDialogBuilder addBuildListener(IDialogBuilder.OnDialogBuildListener buildListener) {
        customBuilder.addBuildListener(buildListener);
        return this;
    }

    @Override
    public ISimpleDialogBuilder setBuildListener(IDialogBuilder.OnDialogBuildListener buildListener) {
        customBuilder.setBuildListener(buildListener);
        return this;
    }

    /**
     * Mirrors setTitle. Passing null text with a resource clears any earlier text, and a null id
     * keeps the old contentResId.
     */
    public ISimpleDialogBuilder setContent(CharSequence content, Integer contentResId, TextStyle contentStyle) {
        ViewExtKt.checkResourceArgs(tag + "content", content, contentResId);
        this.content = content;
        if (contentResId != null) {
            this.contentResId = contentResId;
        }
        this.contentStyle = contentStyle;
        return this;
    }

    public ISimpleDialogBuilder setNegativeButton(CharSequence negativeButton, TextStyle textStyle,
                                                  OnDialogViewClickListener listener) {
        return setNegativeButton(negativeButton, null, textStyle, listener);
    }

    public ISimpleDialogBuilder setNegativeButton(int negativeButton, TextStyle textStyle,
                                                  OnDialogViewClickListener listener) {
        return setNegativeButton(null, negativeButton, textStyle, listener);
    }

    /**
     * Funnels into addButton, so a second negative button is silently ignored and the first label
     * and listener stay.
     */
    public ISimpleDialogBuilder setNegativeButton(CharSequence negativeButton, Integer negativeButtonRes,
                                                   TextStyle textStyle, OnDialogViewClickListener listener) {
        ViewExtKt.checkResourceArgs(tag + ":negativeButton", negativeButton, negativeButtonRes);
        addButton(WitchButton.NEGATIVE, negativeButton, negativeButtonRes, textStyle, listener);
        return this;
    }

    public ISimpleDialogBuilder setNeutralButton(CharSequence neutralButton, TextStyle textStyle,
                                                 OnDialogViewClickListener listener) {
        return setNeutralButton(neutralButton, null, textStyle, listener);
    }

    public ISimpleDialogBuilder setNeutralButton(int neutralButton, TextStyle textStyle,
                                                 OnDialogViewClickListener listener) {
        return setNeutralButton(null, neutralButton, textStyle, listener);
    }

    public ISimpleDialogBuilder setNeutralButton(CharSequence neutralButton, Integer neutralButtonRes,
                                                  TextStyle textStyle, OnDialogViewClickListener listener) {
        ViewExtKt.checkResourceArgs(tag + ":neutralButton", neutralButton, neutralButtonRes);
        addButton(WitchButton.NEUTRAL, neutralButton, neutralButtonRes, textStyle, listener);
        return this;
    }

    public ISimpleDialogBuilder setPositiveButton(CharSequence positiveButton, TextStyle textStyle,
                                                  OnDialogViewClickListener listener) {
        return setPositiveButton(positiveButton, null, textStyle, listener);
    }

    public ISimpleDialogBuilder setPositiveButton(int positiveButton, TextStyle textStyle,
                                                  OnDialogViewClickListener listener) {
        return setPositiveButton(null, positiveButton, textStyle, listener);
    }

    public ISimpleDialogBuilder setPositiveButton(CharSequence positiveButton, Integer positiveButtonRes,
                                                   TextStyle textStyle, OnDialogViewClickListener listener) {
        ViewExtKt.checkResourceArgs(tag + ":positiveButton", positiveButton, positiveButtonRes);
        addButton(WitchButton.POSITIVE, positiveButton, positiveButtonRes, textStyle, listener);
        return this;
    }

    @Override
    public ISimpleDialogBuilder addNegativeButton(CharSequence text, TextStyle textStyle,
                                                  OnDialogViewClickListener listener) {
        return setNegativeButton(text, null, textStyle, listener);
    }

    @Override
    public ISimpleDialogBuilder addNegativeButton(int text, TextStyle textStyle,
                                                  OnDialogViewClickListener listener) {
        return setNegativeButton(null, text, textStyle, listener);
    }

    @Override
    public ISimpleDialogBuilder addNeutralButton(CharSequence text, TextStyle textStyle,
                                                 OnDialogViewClickListener listener) {
        return setNeutralButton(text, null, textStyle, listener);
    }

    @Override
    public ISimpleDialogBuilder addNeutralButton(int text, TextStyle textStyle,
                                                 OnDialogViewClickListener listener) {
        return setNeutralButton(null, text, textStyle, listener);
    }

    @Override
    public ISimpleDialogBuilder addPositiveButton(CharSequence text, TextStyle textStyle,
                                                  OnDialogViewClickListener listener) {
        return setPositiveButton(text, null, textStyle, listener);
    }

    @Override
    public ISimpleDialogBuilder addPositiveButton(int text, TextStyle textStyle,
                                                  OnDialogViewClickListener listener) {
        return setPositiveButton(null, text, textStyle, listener);
    }

    /**
     * An extra button: it takes the first button place (positive, negative, neutral) that is
     * still free; with all three taken it is ignored like any repeated button.
     */
    @Override
    public ISimpleDialogBuilder addOptionalButton(CharSequence text, TextStyle textStyle,
                                                  OnDialogViewClickListener listener) {
        WitchButton free = null;
        // The array order is the preference order. With only a negative button present, for
        // example, the extra button becomes POSITIVE.
        for (WitchButton kind : new WitchButton[]{WitchButton.POSITIVE, WitchButton.NEGATIVE, WitchButton.NEUTRAL}) {
            boolean taken = false;
            if (buttons != null) {
                for (ButtonHolder holder : buttons) {
                    if (holder.button == kind) {
                        taken = true;
                        break;
                    }
                }
            }
            if (!taken) {
                free = kind;
                break;
            }
        }
        if (free != null) {
            addButton(free, text, null, textStyle, listener);
        }
        return this;
    }

    @Override
    public ISimpleDialogBuilder setCustomView(View customContent) {
        // Setting contentLayoutId to 0 means a later build without message text does not fall back
        // to an earlier content layout id. create() prefers customContent over any layout id
        // anyway.
        this.customContent = customContent;
        this.contentLayoutId = 0;
        return this;
    }

    @Override
    public ISimpleDialogBuilder setContentHolder(ISimpleDialogContentHolderBuilder contentHolder) {
        // Content is chosen by both the declared type and the concrete builder class. A holder
        // whose type and class do not match any branch adds nothing and returns this unchanged.
        if (contentHolder.getContentType() == ISimpleDialogContentHolderBuilder.TYPE.LIST && contentHolder instanceof ContentHolderListBuilder) {
            ContentHolderListBuilder contentListBuilder = (ContentHolderListBuilder) contentHolder;
            // The list extension receives this builder and sets up the list content on it; its
            // effect lives in DialogListExtKt.
            DialogListExtKt.listItems(this,
                    contentListBuilder.getItems(),
                    contentListBuilder.getTitleRes(),
                    contentListBuilder.getInitialSelection(),
                    contentListBuilder.getColorRes(),
                    true,
                    contentListBuilder.getAllowEmptySelection(),
                    contentListBuilder.getListener(),
                    contentListBuilder.getItemLayoutRes(),
                    contentListBuilder.getDivider());
        } else if (contentHolder.getContentType() == ISimpleDialogContentHolderBuilder.TYPE.LIST_MULTI_CHOICE && contentHolder instanceof ContentHolderListMultiChoiceBuilder) {
            ContentHolderListMultiChoiceBuilder contentMultiBuilder = (ContentHolderListMultiChoiceBuilder) contentHolder;
            DialogMultiChoiceExtKt.listItemsMultiChoice(this,
                    contentMultiBuilder.getItems(),
                    contentMultiBuilder.getTitleRes(),
                    contentMultiBuilder.getInitialSelection(),
                    contentMultiBuilder.getColorRes(),
                    true,
                    contentMultiBuilder.getAllowEmptySelection(),
                    contentMultiBuilder.getListener(),
                    contentMultiBuilder.getDivider());
        } else if (contentHolder.getContentType() == ISimpleDialogContentHolderBuilder.TYPE.GRID && contentHolder instanceof ContentHolderGridBuilder) {
            ContentHolderGridBuilder contentGridBuilder = (ContentHolderGridBuilder) contentHolder;
            // Unlike the list variants, grids take only items, column count and listener, with no
            // selection or divider settings.
            DialogGridExtKt.gridItems(this,
                    contentGridBuilder.getItems(),
                    contentGridBuilder.getColumnCount(),
                    true,
                    contentGridBuilder.getListener());
        }
        return this;
    }

    /**
     * When non-null, create() hands this view to the custom builder instead of any content layout
     * id.
     */
    public View customContent;


    /**
     * Adds one button of the given kind unless that kind already exists; the earlier registration
     * wins. A null resource id stores the CharSequence constructor's holder, otherwise the
     * resource one.
     */
    public final void addButton(WitchButton witchButton, CharSequence positiveButton,
                           Integer positiveButtonRes, TextStyle textStyle, OnDialogViewClickListener listener) {
        if (buttons == null) {
            buttons = new ArrayList<>();
        }
        for (ButtonHolder holder : buttons) {
            if (holder.button == witchButton) {
                return;
            }
        }
        if (positiveButtonRes == null) {
            buttons.add(new ButtonHolder(witchButton, positiveButton, textStyle, listener));
        } else {
            buttons.add(new ButtonHolder(witchButton, positiveButtonRes, textStyle, listener));
        }
    }

    public ISimpleDialogBuilder setCustomInflateListener(
            ICustomDialogBuilder.OnInflateListener onShowListener) {
        this.customInflateListener = onShowListener;
        return this;
    }

    @Override
    public IDialog build2(Context context) {
        // Builds with the listener stored by setCustomInflateListener, which may be null.
        return create(context, customInflateListener);
    }

    /**
     * Resolves a themed context, picks layouts for the parts present and configures the custom
     * builder. The returned dialog carries the cancelable, gravity and touch-outside flags.
     */
    public IDialog create(Context context, ICustomDialogBuilder.OnInflateListener inflateListener) {
        ContextThemeWrapper themeWrapper = ThemeWrapperUtil.wrapContext(context);


        Integer titleLayout;
        // A title exists when there is text or a positive resource id. Otherwise no title layout
        // is passed, which is null rather than 0.
        if (title != null || titleResId > 0) {
            // 对话框的标题
            titleLayout = R.layout.hx_style_simple_dialog_title;
        } else {
            titleLayout = null;
        }
        Integer contentLayout;
        if (content != null || contentResId > 0) {
            // 对话框内容
            contentLayout = R.layout.hx_style_simple_dialog_content;
        } else {
            // Without message text, the explicit content layout id is used as is, whether null, 0
            // from setCustomView, or a caller layout.
            contentLayout = contentLayoutId;
        }
        Integer buttonsLayout;
        // Any non-null list, even an empty one, gets the button layout.
        if (buttons != null) {
            // 底部按钮
            buttonsLayout = R.layout.hx_style_simple_dialog_buttons;
        } else {
            buttonsLayout = null;
        }

        customBuilder.setLayoutResId(titleLayout)
                .setAnimationResId(buttonsLayout);
        // A custom view replaces the content layout id; the two are never both handed over.
        if (customContent != null) {
            customBuilder.setContentView(customContent);
        } else {
            customBuilder.setThemeResId(contentLayout);
        }
        // Each callback below does its own work first and then forwards to inflateListener, so the
        // caller's hook sees the view already filled and styled.
        return customBuilder.build(themeWrapper, new ICustomDialogBuilder.OnInflateListener() {

            @Override
            public void onInflated(View view, IDialog dialog) {
                // 内容
                TextView tvContent = view.findViewById(R.id.tv_content);

                // Runs only when the inflated view has a message TextView and a message was set. A
                // custom or list content layout without tv_content is left alone.
                if (tvContent != null && (content != null || contentResId > 0)) {
                    // Applies the message style, or TextStyle.CONTENT when none was set.
                    applyTextStyle(tvContent, contentStyle != null ? contentStyle : TextStyle.CONTENT);
                    CharSequence contentText;

                    if (content == null) {
                        contentText = view.getResources().getString(contentResId);
                    } else {
                        contentText = content;
                    }

                    // Short messages are centered and longer ones keep the layout's gravity. If
                    // hxui_dp_240 resolves to 480 px, a message measuring 300 px on one line is
                    // centered and one measuring 600 px is not.
                    float length = tvContent.getPaint().measureText(contentText.toString());
                    if (length <= tvContent.getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_240)) {
                        tvContent.setGravity(Gravity.CENTER);
                    }

                    tvContent.setText(contentText);
                    // A scrolling movement method lets a long message scroll inside the TextView.
                    tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

                }
                if (inflateListener != null) {
                    inflateListener.onInflated(view, dialog);
                }
            }

            @Override
            public void onShow(View view, IDialog dialog) {
                //标题
                TextView tvTitle = view.findViewById(R.id.tv_title);
                // Literal title text wins over titleResId, matching the choice made in create().
                tvTitle.setText(title == null ? view.getResources().getString(titleResId) : title);
                // 加粗
                TextStyle textStyle = titleStyle;
                // With no explicit style, the title style comes from theme attributes. Boldness is
                // read as an attribute whose string form must equal "true" exactly, and color and
                // size are given as attribute ids for applyTextStyle to resolve.
                if (textStyle == null) {
                    Context context = view.getContext();
                    TypedValue typedValue = new TypedValue();
                    Resources.Theme theme = context.getTheme();
                    theme.resolveAttribute(R.attr.hx_style_dialog_title_text_bold, typedValue, true);
                    boolean bold = "true".contentEquals(typedValue.coerceToString());
                    textStyle = new TextStyle.Builder()
                            .setTextColorRes(R.attr.hx_style_dialog_title_text_color)
                            .setTextSize(R.attr.hx_style_dialog_title_text_size)
                            .setBold(bold)
                            .build();
                }

                applyTextStyle(tvTitle, textStyle);
                if (inflateListener != null) {
                    inflateListener.onShow(view, dialog);
                }
            }

            @Override
            public void onHide(View view, IDialog dialog) {
                //底部按钮
                int orientation = ISimpleDialogBuilder.OnInflateListener.ORIENTATION_PORTRAIT;
                LinearLayout llButtons = view.findViewById(R.id.ll_buttons);
                // A caller listener decides the orientation from the buttons' indices in the
                // current list order, or from null when no button was added.
                if (buttonInflateListener != null) {
                    int[] orientationMode = null;
                    if (buttons != null) {
                        orientationMode = new int[buttons.size()];
                        for (int i = 0; i < buttons.size(); i++) {
                            orientationMode[i] = buttons.get(i).button.getIndex();
                        }
                    }
                    orientation = buttonInflateListener.getOrientationMode(orientationMode);
                } else {
                    // Without a listener, three or more buttons switch to a vertical stack, and
                    // fewer stay in one row.
                    if (buttons != null && buttons.size() >= 3) {
                        orientation = ISimpleDialogBuilder.OnInflateListener.ORIENTATION_LANDSCAPE;
                    }
                }
                // The builder's own list is passed, so the sort in addButtonViews reorders the
                // field itself.
                addButtonViews(llButtons, buttons, dialog, orientation);
                if (inflateListener != null) {
                    inflateListener.onHide(view, dialog);
                }
            }

            @Override
            public void onDismiss(View view, IDialog dialog) {
                // Sizing and corner rounding apply only when the root is a DialogRootLinearLayout;
                // other roots go straight to the caller's hook.
                if (view instanceof DialogRootLinearLayout) {
                    DialogRootLinearLayout rootLayout = (DialogRootLinearLayout) view;
                    float radius;
                    if (SimpleDialogBuilder.this.radius != null) {
                        radius = SimpleDialogBuilder.this.radius;
                    } else {
                        radius = HXUIResHelper.getAttrDimension(view.getContext(), R.attr.hx_style_dialog_background_radius);
                    }
                    // Bottom dialogs round only the two top corners and take only a max height.
                    // Any other gravity, including the default 0, also limits width and rounds all
                    // four corners.
                    if (gravity == Gravity.BOTTOM) {
                        // 底部的
                        if (maxHeightPercent != null) {
                            rootLayout.setMaxHeightPercent(maxHeightPercent);
                        } else {
                            rootLayout.setMaxHeightPercent(HXUIResHelper.getAttrFloat(view.getContext(), R.attr.hx_style_dialog_bottom_max_height_percent));
                        }
                        rootLayout.setRadiusTopLeft(radius);
                        rootLayout.setRadiusTopRight(radius);
                    } else {
                        // 中心的
                        rootLayout.setMaxWidthPercent(HXUIResHelper.getAttrFloat(view.getContext(), R.attr.hx_style_dialog_max_width_percent));
                        if (maxHeightPercent != null) {
                            rootLayout.setMaxHeightPercent(maxHeightPercent);
                        } else {
                            rootLayout.setMaxHeightPercent(HXUIResHelper.getAttrFloat(view.getContext(), R.attr.hx_style_dialog_max_height_percent));
                        }
                        rootLayout.setRadiusAll(radius);
                    }
                }
                if (inflateListener != null) {
                    inflateListener.onDismiss(view, dialog);
                }
            }
        }).setFocusable(cancelable).setGravity(gravity).setCanceledOnTouchOutside(canceledOnTouchOutside);
    }


    /**
     * Sorts the holders for the chosen orientation, then inflates one button view per holder. Each
     * view gets its label, style, a debounced click handler, its holder as tag and a divider.
     */
    public final void addButtonViews(LinearLayout buttonsLayout, List<ButtonHolder> buttons, IDialog dialog, int orientationMode) {
        int buttonViewLayout = R.layout.hx_style_dialog_button_view;
        if (orientationMode == ISimpleDialogBuilder.OnInflateListener.ORIENTATION_PORTRAIT) {
            // 对话框按钮水平排列
            buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
            //  对话框排序为：left ... ..... middle ..... right
            Collections.sort(buttons, (holder1, holder2) -> {
                if (holder1.button == holder2.button) {
                    return 0;
                } else if (holder1.button == WitchButton.NEGATIVE) {
                    // 左边
                    return -1;
                } else if (holder1.button == WitchButton.POSITIVE) {
                    // 右边
                    return 1;
                } else if (holder2.button == WitchButton.NEGATIVE) {
                    return 1;
                } else if (holder2.button == WitchButton.POSITIVE) {
                    // 右边
                    return -1;
                } else {
                    return 0;
                }
            });
        } else if (orientationMode == ISimpleDialogBuilder.OnInflateListener.ORIENTATION_LANDSCAPE) {
            // The vertical mode uses its own per-button layout alongside the vertical orientation.
            buttonsLayout.setOrientation(LinearLayout.VERTICAL);
            buttonViewLayout = R.layout.hx_style_dialog_button_view_vertical;
            //  对话框排序为： right ..... middle ..... left
            Collections.sort(buttons, (holder1, holder2) -> {
                if (holder1.button == holder2.button) {
                    return 0;
                } else if (holder1.button == WitchButton.NEGATIVE) {
                    // 底部
                    return 1;
                } else if (holder1.button == WitchButton.POSITIVE) {
                    // 顶部
                    return -1;
                } else if (holder2.button == WitchButton.NEGATIVE) {
                    return -1;
                } else if (holder2.button == WitchButton.POSITIVE) {
                    // 顶部
                    return 1;
                } else {
                    return 0;
                }
            });
        }
        LayoutInflater inflater = LayoutInflater.from(buttonsLayout.getContext());
        boolean first = true;
        for (int i = 0; i < buttons.size(); i++) {
            ButtonHolder button = buttons.get(i);
            // Inflated with the parent for its layout params but not attached; the addView call at
            // the end of the loop attaches it.
            View buttonView = inflater.inflate(buttonViewLayout, buttonsLayout, false);
            TextView buttonText = buttonView.findViewById(R.id.tv_button);
            buttonText.setText(button.getText(buttonsLayout.getContext()));
            TextStyle textStyle = button.style;
            // Without an explicit style, each kind gets its own default, and any other kind falls
            // back to the positive style.
            if (textStyle == null) {
                if (button.button == WitchButton.POSITIVE) {
                    textStyle = TextStyle.POSITIVE_BUTTON;
                } else if (button.button == WitchButton.NEUTRAL) {
                    textStyle = TextStyle.NEUTRAL_BUTTON;
                } else if (button.button == WitchButton.NEGATIVE) {
                    textStyle = TextStyle.NEGATIVE_BUTTON;
                } else {
                    textStyle = TextStyle.POSITIVE_BUTTON;
                }
            }
            applyTextStyleImpl(buttonText, textStyle);
            // 单行显示，尽量要保证显示出来
            buttonText.setSingleLine();

            // Clicks within 500 ms of the previous one are dropped. The listener runs before the
            // cancelable check and any dismiss, and the callback's return value is null.
            DebouncerKt.setDebouncedClickListener(
                    buttonText,
                    500L,
                    view -> {
                        if (button.listener != null) {
                            button.listener.onClick(view, dialog);
                        }
                        if (dialog.isCancelable()) {
                            dialog.dismiss();
                        }
                        return null;
                    }
            );
            // The holder tag is what findButton and setButtonVisible match on to find a button by
            // kind.
            buttonText.setTag(button);
            // 分割线
            View divider = buttonView.findViewById(R.id.v_divider);
            // Only the first button added hides its divider, so dividers sit between buttons and
            // never before the first.
            if (first) {
                first = false;
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            if (buttonInflateListener != null) {
                ButtonHolder holder = buttons.get(i);
                // The caller sees each button view before it is attached, along with the index of
                // the button's kind.
                buttonInflateListener.onContentInflated(buttonView, dialog, holder.button.getIndex());
            }
            // 增加按钮
            buttonsLayout.addView(buttonView, i);
        }
    }

    private static void applyTextStyle(TextView textView, TextStyle textStyle) {
        applyTextStyleImpl(textView, textStyle);
    }

    /**
     * A null style falls back to the positive-button style. Color sources are checked in the order
     * textColors, strokeWidth, textColorRes, and the first one present wins; if none is set, the
     * view keeps its current color.
     */
    private static void applyTextStyleImpl(TextView textView, TextStyle textStyle) {
        if (textStyle == null) {
            textStyle = TextStyle.POSITIVE_BUTTON;
        }
        //加粗相关
        textView.getPaint().setFakeBoldText(textStyle.bold);

        Context context = textView.getContext();

        // 颜色相关 strokeWidth,textColorRes,textColors
        ColorStateList colorStateList = textStyle.textColors;
        if (colorStateList != null) {
            textView.setTextColor(colorStateList);
        } else if (textStyle.strokeWidth != 0) {
            textView.setTextColor(textStyle.strokeWidth);
        } else if (textStyle.textColorRes != 0) {
            // textColorRes holds a theme attribute id. It is tried as a color state list first and
            // as a single color only if that is null.
            colorStateList = HXUIResHelper.getAttrColorStateList(context, textStyle.textColorRes);
            if (colorStateList != null) {
                textView.setTextColor(colorStateList);
            } else {
                textView.setTextColor(
                        HXUIResHelper.getAttrColor(context, textStyle.textColorRes));
            }
        }
        // 字号大小
        int lineSpacing = textStyle.lineSpacing;
        // Size is in pixels: a positive lineSpacing is used directly, otherwise the textSize
        // attribute is resolved as a dimension.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                lineSpacing > 0 ? lineSpacing : HXUIResHelper.getAttrDimension(context, textStyle.textSize));

    }

    /**
     * Counts attached button views, hidden ones included, so a dialog whose buttons are all GONE
     * still reports true.
     */
    public static boolean hasButtons(IDialog dialog) {
        LinearLayout llButtons = dialog.getView().findViewById(R.id.ll_buttons);
        if (llButtons == null) {
            return false;
        }
        return llButtons.getChildCount() > 0;
    }

    /**
     * Same click behavior as the button handler in addButtonViews (caller's listener, then dismiss
     * if cancelable), but with no debouncing.
     */
    public static View.OnClickListener createClickListener(final IDialog dialog, final OnDialogViewClickListener clickListener) {
        return v -> {
            if (clickListener != null) {
                clickListener.onClick(v, dialog);
            }
            if (dialog.isCancelable()) {
                dialog.dismiss();
            }
        };
    }


    /**
     * Looks up the stored holder for a kind on the builder, not in a shown dialog. addButton
     * allows one per kind, so the first match is the only one.
     */
    public ButtonHolder getButton(WitchButton witchButton) {
        if (buttons == null) {
            return null;
        }
        for (ButtonHolder holder : buttons) {
            if (holder.button == witchButton) {
                return holder;
            }
        }
        return null;
    }

    /**
     * Includes views made GONE by setButtonVisible.
     */
    public static int getButtonCount(IDialog dialog) {
        LinearLayout llButtons = dialog.getView().findViewById(R.id.ll_buttons);
        if (llButtons == null) {
            return 0;
        }
        return llButtons.getChildCount();
    }

    /**
     * Each button's tv_button view is cast to DialogActionButton. The tag comparison finds the
     * first view whose holder has the requested kind.
     */
    public static DialogActionButton findButton(IDialog dialog, WitchButton witchButton) {
        LinearLayout llButtons = dialog.getView().findViewById(R.id.ll_buttons);
        if (llButtons == null) {
            return null;
        }
        for (int i = 0; i < llButtons.getChildCount(); i++) {
            View buttonView = llButtons.getChildAt(i);
            DialogActionButton buttonText = buttonView.findViewById(R.id.tv_button);
            Object tag = buttonText.getTag();
            if (tag instanceof ButtonHolder && ((ButtonHolder) tag).button == witchButton) {
                return buttonText;
            }
        }
        return null;
    }

    /**
     * Shows or hides one button by kind, then recomputes dividers over the visible buttons only.
     * Nothing changes if the layout, the button or a visibility change is missing.
     */
    public static void setButtonVisible(IDialog dialog, WitchButton witchButton, boolean visible) {
        LinearLayout llButtons = dialog.getView().findViewById(R.id.ll_buttons);
        if (llButtons == null) {
            return;
        }
        View temp = null;
        for (int i = 0; i < llButtons.getChildCount(); i++) {
            View buttonView = llButtons.getChildAt(i);
            DialogActionButton buttonText = buttonView.findViewById(R.id.tv_button);
            Object tag = buttonText.getTag();
            if (tag instanceof ButtonHolder && ((ButtonHolder) tag).button == witchButton) {
                temp = buttonView;
                break;
            }
        }
        if (temp == null) {
            return;
        }
        int toCompare = visible ? View.VISIBLE : View.GONE;
        if (temp.getVisibility() == toCompare) {
            return;
        }
        temp.setVisibility(toCompare);
        //分割线显示
        boolean first = true;
        // Hidden buttons' dividers are left as they were. For example, hiding the first of
        // [NEGATIVE, NEUTRAL, POSITIVE] makes NEUTRAL the first visible button, so its divider
        // hides while POSITIVE keeps its divider.
        for (int i = 0; i < llButtons.getChildCount(); i++) {
            View buttonView = llButtons.getChildAt(i);
            if (buttonView.getVisibility() == View.VISIBLE) {
                View divider = buttonView.findViewById(R.id.v_divider);
                if (first) {
                    first = false;
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public int getGravity() {
        return gravity;
    }

    @Override
    public ISimpleDialogBuilder setOnInflateListener(ISimpleDialogBuilder.OnInflateListener onInflateListener) {
        // Stored as buttonInflateListener; it controls button orientation and sees each button
        // view, and it is separate from customInflateListener.
        this.buttonInflateListener = onInflateListener;
        return this;
    }

    @Override
    public ISimpleDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    @Override
    public ISimpleDialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    @Override
    public ISimpleDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public ISimpleDialogBuilder setContentLayoutId(Integer contentLayoutId) {
        this.contentLayoutId = contentLayoutId;
        return this;
    }

    @Override
    public ISimpleDialogBuilder wrapWith(Class<? extends DialogWrapper> wrapperClass) {
        // Returns a new SimpleDialogWrapperBuilder holding this builder and the wrapper class;
        // this builder's state is not copied here.
        return new SimpleDialogWrapperBuilder(wrapperClass, this);
    }

}
