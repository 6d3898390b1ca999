/*
 * Handles taps on the name, delete and copy views of one row in the live source dialog, with the
 * row found by its position in the adapter's sources. A name tap saves that source with Hawk,
 * closes the dialog, loads the source through LiveConfig, and then restarts LivePlayActivity or
 * posts an EventBus message. A delete tap removes the source from the saved Hawk list, from the
 * cache database by its resolved URL, and finally from the adapter. A copy tap puts the resolved
 * URL on the clipboard, with its common indentation and any blank first or last line removed.
 */
package com.lorretec;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.V6TV.tvbox0.livg.R;
import com.blankj.utilcode.util.ToastUtils;
import com.github.tvbox.osc.bean.LiveSourceBean;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LiveSourceChildClickListener implements BaseRecyclerAdapter.OnItemChildClickListener2 {

    public final LiveSourceDialog dialog;

    public LiveSourceChildClickListener(final LiveSourceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemChildClick(final BaseRecyclerAdapter adapter, final View view, final int position) {
        IntentLauncher.checkNotNull(dialog, StringCipher.decrypt("", ""));
        // Views with any other id fall through the switch, so the tap does nothing.
        final int id = view.getId();
        switch (id) {
            case R.id.tvName:
                // position must be a valid index into sources, or get throws
                // IndexOutOfBoundsException.
                LiveSourceBean it = dialog.getAdapter().sources.get(position);
                IntentLauncher.checkNotNullExpression(it, StringCipher.decrypt("", ""));
                Hawk.put(StringCipher.decrypt("", ""), it);
                dialog.dismiss();
                LiveConfig.get().selectLiveUrlAndLoad(it);
                // 如果是LivePlayActivity，需要结束并重新启动
                if (dialog.host instanceof LivePlayActivity) {
                    // The current top activity is finished first; CLEAR_TOP then drops any
                    // activities that sit above an existing LivePlayActivity in its task.
                    AppUtils.getTopActivity().finish();
                    Intent intent = new Intent(dialog.getContext(), LivePlayActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    dialog.getContext().startActivity(intent);
                } else {
                    // Any other host is told through the default EventBus with code 19, with the
                    // chosen bean as the payload.
                    EventBus.getDefault().post(new ServerMessage(19, it));
                }
                break;
            case R.id.tvDel:
                LiveSourceBean sourceBean = dialog.getAdapter().sources.get(position);
                // 从缓存中删除
                ArrayList<LiveSourceBean> fileBeans = Hawk.get(StringCipher.decrypt("", ""), new ArrayList<LiveSourceBean>());
                IntentLauncher.checkNotNullExpression(fileBeans, StringCipher.decrypt("", ""));
                UnaryFunction matcher = new DeleteSourceFilter(sourceBean);
                IntentLauncher.checkNotNull(fileBeans, StringCipher.decrypt("", ""));
                IntentLauncher.checkNotNull(matcher, StringCipher.decrypt("", ""));
                // 只删除第一个匹配项
                Iterator beanIterator = fileBeans.iterator();
                while (beanIterator.hasNext()) {
                    if ((Boolean) matcher.invoke(beanIterator.next())) {
                        // Removing through the iterator lets the list change during the loop
                        // without a ConcurrentModificationException.
                        beanIterator.remove();
                        break;
                    }
                }
                LiveSourceBean liveSourceBean = Hawk.get(StringCipher.decrypt("", ""), new LiveSourceBean());
                // The sources are compared by uniKey, not by reference; when the single bean read
                // here shares the deleted source's uniKey, its stored entry is removed as well.
                if (IntentLauncher.equalsCheck(sourceBean.getUniKey(), liveSourceBean != null ? liveSourceBean.getUniKey() : null)) {
                    Hawk.delete(StringCipher.decrypt("", ""));
                }
                Hawk.put(StringCipher.decrypt("", ""), fileBeans);
                // 从数据库中删除
                CacheDao cacheDao = AppCache.Holder.dao;
                // The database row is keyed by the resolved URL, not by the raw source URL; when
                // that resolves to null, no row is deleted.
                String key = dialog.resolveUrl(sourceBean.getSourceUrl());
                cacheDao.getClass();
                if (key != null) {
                    cacheDao.delete("key=?", new String[]{key});
                }
                // 从列表中删除
                LiveSourceDialog.SourceAdapter sourceAdapter = dialog.getAdapter();
                // Removing the item shifts every later row down by one index, and the
                // notifications below report this to the RecyclerView.
                sourceAdapter.sources.remove(position);
                sourceAdapter.notifyItemRemoved(position);
                List<LiveSourceBean> list = sourceAdapter.sources;
                // When the last item is gone, a full refresh redraws the now empty list.
                if ((list != null ? list.size() : 0) == 0) {
                    sourceAdapter.notifyDataSetChanged();
                }
                // This rebinds the rows that moved: with 5 items, deleting at position 1 leaves 4,
                // so positions 1 to 3 are rebound (count 3).
                sourceAdapter.notifyItemRangeChanged(position, sourceAdapter.sources.size() - position);
                break;
            case R.id.tvCopy: {
                // The copied text starts from the resolved URL, which is split into lines on CRLF,
                // LF or CR.
                String text = "" + dialog.resolveUrl(dialog.getAdapter().sources.get(position).getSourceUrl()) + "";
                IntentLauncher.checkNotNull(text, "<this>");
                IntentLauncher.checkNotNull(text, "<this>");
                IntentLauncher.checkNotNull("", "newIndent");
                IntentLauncher.checkNotNull(text, "<this>");
                IntentLauncher.checkNotNull(text, "<this>");
                String[] delimiters = new String[] {"\r\n", "\n", "\r"};
                IntentLauncher.checkNotNull(text, "<this>");
                IntentLauncher.checkNotNull(delimiters, "delimiters");
                DelimitedRangesSequence ranges = new DelimitedRangesSequence(text, 0, 0, new DelimiterFinder(CollectionsHelper.asList(delimiters), false));
                RangeSubstringMapper toSubstring = new RangeSubstringMapper(text);
                IntentLauncher.checkNotNull(ranges, "<this>");
                IntentLauncher.checkNotNull(toSubstring, "transform");
                TransformingSequence lines = new TransformingSequence<>(ranges, toSubstring);
                IntentLauncher.checkNotNull(lines, "<this>");
                IntentLauncher.checkNotNull(lines, "<this>");
                ArrayList destination = new ArrayList();
                IntentLauncher.checkNotNull(lines, "<this>");
                IntentLauncher.checkNotNull(destination, "destination");
                TransformingSequence.SequenceIterator lineIterator = (TransformingSequence.SequenceIterator) lines.iterator();
                while (lineIterator.hasNext()) {
                    destination.add(lineIterator.next());
                }
                List lineList = CollectionsHelper.optimizeReadOnlyList(destination);
                // 过滤空白行
                destination = new ArrayList();
                Iterator lineIter = lineList.iterator();
                while (lineIter.hasNext()) {
                    Object elem = lineIter.next();
                    String line = (String) elem;
                    if (!StringsHelper.isBlank(line)) {
                        destination.add(elem);
                    }
                }
                List nonBlankLines = destination;
                // 每个非空行的前导空白宽度
                destination = new ArrayList(CommonHelper.collectionSizeOrDefault(nonBlankLines, 10));
                Iterator nonBlankIter = nonBlankLines.iterator();
                while (nonBlankIter.hasNext()) {
                    String line = (String) nonBlankIter.next();
                    int indent = 0;
                    int length = line.length();
                    // Counts leading whitespace characters; for example, "  ab" gives 2.
                    while (true) {
                        if (indent >= length) {
                            indent = -1;
                            break;
                        }
                        if (!CommonHelper.isWhitespace(line.charAt(indent))) {
                            break;
                        }
                        indent++;
                    }
                    // A line made only of whitespace counts its whole length as its indent.
                    if (indent == -1) {
                        indent = line.length();
                    }
                    destination.add(indent);
                }
                List indents = destination;
                IntentLauncher.checkNotNull(indents, "<this>");
                // 取最小公共缩进
                Iterator indentIter = indents.iterator();
                // Holds the smallest indent among non-blank lines; with no such lines it stays
                // null, becomes 0 below, and nothing is stripped.
                Comparable minIndent;
                if (!indentIter.hasNext()) {
                    minIndent = null;
                } else {
                    minIndent = (Comparable) indentIter.next();
                    while (indentIter.hasNext()) {
                        Comparable candidate = (Comparable) indentIter.next();
                        if (minIndent.compareTo(candidate) > 0) {
                            minIndent = candidate;
                        }
                    }
                }
                Integer minValue = (Integer) minIndent;
                int minCommonIndent = minValue != null ? minValue.intValue() : 0;
                // The builder starts with the source text's length as its capacity.
                int capacity = lineList.size() * 0 + text.length();
                // The identity transform returns each stripped line unchanged.
                UnaryFunction transform = IdentityFunction.INSTANCE;
                int last = CollectionsHelper.lastIndex(lineList);
                destination = new ArrayList();
                Iterator allIter = lineList.iterator();
                int i = 0;
                while (allIter.hasNext()) {
                    Object current = allIter.next();
                    int next = i + 1;
                    if (i < 0) {
                        CollectionsHelper.throwIndexOverflow();
                        throw null;
                    }
                    String line = (String) current;
                    // 首尾空白行丢弃，其余去掉公共缩进
                    if (i != 0 && i != last || !StringsHelper.isBlank(line)) {
                        IntentLauncher.checkNotNull(line, "<this>");
                        if (minCommonIndent < 0) {
                            String message = StringConcatHelper.concat("Requested character count ", minCommonIndent,
                                    " is less than zero.");
                            throw new IllegalArgumentException(message);
                        }
                        int dropCount = line.length();
                        // dropCount is the smaller of minCommonIndent and the line length: an
                        // indent of 4 on a 2-character blank line drops 2 and leaves "", so
                        // substring stays in range.
                        if (minCommonIndent <= dropCount) {
                            dropCount = minCommonIndent;
                        }
                        String dropped = line.substring(dropCount);
                        IntentLauncher.checkNotNullExpression(dropped, "this as java.lang.String).substring(startIndex)");
                        String transformed = (String) transform.invoke(dropped);
                        if (transformed != null) {
                            line = transformed;
                        }
                    } else {
                        line = null;
                    }
                    if (line != null) {
                        destination.add(line);
                    }
                    i = next;
                }
                StringBuilder builder = new StringBuilder(capacity);
                // Joins the kept lines with newlines; for example, "\n  a\n    b\n" splits into
                // "", "  a", "    b" and "", the minimum indent is 2, both outer blank lines drop,
                // and the result is "a\n  b".
                CollectionsHelper.joinTo(destination, builder, "\n", "", "", -1, "...", null);
                String content = builder.toString();
                IntentLauncher.checkNotNullExpression(content, "mapIndexedNotNull { inde\u2026\"\\n\")\n        .toString()");
                Context context = view.getContext();
                Object systemService = context != null ? context.getSystemService(StringCipher.decrypt("", "")) : null;
                IntentLauncher.checkNotNullCast(systemService, StringCipher.decrypt("", ""));
                ClipboardManager clipboardManager = (ClipboardManager) systemService;
                ClipData clipData = ClipData.newPlainText(null, content);
                // setPrimaryClip replaces whatever the clipboard held before.
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils utils = new ToastUtils();
                // The confirmation toast is centered on the screen.
                utils.setGravity(Gravity.CENTER, 0, 0);
                utils.show(StringCipher.decrypt("", ""));
                break;
            }
        }
    }
}
