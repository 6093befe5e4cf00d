package renretia.ui.jsp.tag;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import renretia.html.Attribute;
import renretia.html.ContainerTag;
import renretia.model.QueryFactory;

/**
 * Base of the framework's simple tags: doTag() runs open(), html(Writer) and close(), and the tag
 * writes its markup with the HTML writers below, under its name as CSS class.
 */
public abstract class AbstractTag extends SimpleTagSupport {

    /**
     * The bundle lookup uses this class's loader, so each tag finds bundles on its own class's
     * classpath.
     */
    private final Class<?> type;
    private final CssClassAggregator cssClassAggregator = new CssClassAggregator();

    /**
     * Null until a subclass assigns it. It holds the element kept open from open() to close().
     */
    protected ContainerTag container;
    protected String bundleName;
    protected QueryFactory queryFactory = new QueryFactory();

    /**
     * The name becomes the first CSS class, ahead of any class added later through setAddCssClass.
     */
    public AbstractTag(String name, Class<?> type) {
        this.type = type;
        cssClassAggregator.add(name);
    }

    @Override
    public void doTag() throws JspException, IOException {
        // The order matters: open() writes opening tags, html writes content and close() writes
        // end tags. An exception in between skips close().
        open();
        html(getJspContext().getOut());
        close();
    }

    public void open() throws JspException, IOException {
    }

    /**
     * Subclasses override either this form or the no-argument one. By default this one forwards to
     * the other.
     */
    public void html(Writer writer) throws JspException, IOException {
        html();
    }

    public void html() throws JspException, IOException {
    }

    public void close() throws JspException, IOException {
    }

    /**
     * Runs this tag, made in code, inside the parent tag: same page context, and the parent as its
     * parent.
     */
    public void invokeFrom(AbstractTag parent) throws JspException, IOException {
        // The context and parent are set before doTag, so the child writes to the parent's current
        // output and can find the parent as its ancestor.
        setJspContext(parent.getJspContext());
        setParent(parent);
        doTag();
    }

    public void setAddCssClass(String cssClass) {
        cssClassAggregator.add(cssClass);
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public CssClassAggregator getCssClassAggregator() {
        return cssClassAggregator;
    }

    public Localizer getLocalizer() {
        // Returns a new Localizer on each call. It reads AbstractTag's bundleName and the request
        // locale at lookup time.
        return new Localizer();
    }

    protected ContainerTag div(Attribute... attributes) throws IOException {
        return element("div", attributes);
    }

    protected ContainerTag dl(Attribute... attributes) throws IOException {
        return element("dl", attributes);
    }

    protected ContainerTag dd(Attribute... attributes) throws IOException {
        return element("dd", attributes);
    }

    private ContainerTag element(String name, Attribute... attributes) throws IOException {
        // Writes to the current context's output, so elements can only be made after
        // setJspContext.
        return new ContainerTag(getJspContext().getOut(), name, attributes);
    }

    protected Attribute cls(String cssClass) {
        return attr("class", cssClass);
    }

    protected Attribute style(String style) {
        return attr("style", style);
    }

    protected Attribute attr(String name, String value) {
        return new Attribute(name, value);
    }

    /**
     * For example, data("x-title", t) gives the attribute data-x-title.
     */
    protected Attribute data(String name, String value) {
        return attr("data-" + name, value);
    }

    /**
     * Element content, written as given: the tags encode what needs it.
     */
    protected String text(String text) {
        return text;
    }

    /**
     * The tag's CSS classes: its name, then each class added.
     */
    public static class CssClassAggregator {

        private final List<String> cssClasses = new ArrayList<>();

        void add(String cssClass) {
            cssClasses.add(cssClass);
        }

        public String getAggregated() {
            // Joined by single spaces, for example "chart-display tk-js-highcharts mine".
            return String.join(" ", cssClasses);
        }
    }

    /**
     * Looks texts up in the resource bundle named by bundleName, for the request's locale.
     */
    public class Localizer {

        public String getLocalized(String key) {
            try {
                // Requires the JspContext to be a PageContext. A missing bundle or key both end in
                // the catch below.
                return ResourceBundle.getBundle(bundleName,
                        ((PageContext) getJspContext()).getRequest().getLocale(),
                        type.getClassLoader()).getString(key);
            } catch (MissingResourceException e) {
                // The key itself stands where the bundle has no text for it.
                return key;
            }
        }
    }
}
