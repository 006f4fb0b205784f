/*
 * Models a study screen's payload for data binding: a page position, five featured entries
 * (lesson, quiz, special, policy, classic), a root entry and a list of dated entries.
 * objectFromData builds the whole tree from JSON with Gson, which writes fields directly and fires
 * no change events. After that, each setter stores its value and announces the matching BR id. The
 * tree also passes between components as Parcelables, so each class's writeToParcel and protected
 * Parcel constructor must agree on field order, and nested beans are rebuilt through their own
 * CREATOR or class loader.
 */
package com.sollavex.myclinic.mvvm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.sollavex.myclinic.BR;

import java.util.List;

public class ClinicStudyModel extends android.databinding.BaseObservable implements Parcelable {

    /**
     * Both page counters stay 0 when the JSON omits them; nothing here relates them to each other
     * or to the size of list.
     */
    private int currentPage;
    private int totalPages;
    private LessonBean lesson;
    private QuizBean quiz;
    private SpecialBean special;
    private PolicyBean policy;
    private ClassicBean classic;
    private RootBean root;
    /**
     * Holds the dated entries; it is null when absent from the JSON or when a null list was
     * parceled.
     */
    private List<ListBean> list;

    /**
     * Consumes the parcel in the order writeToParcel produced it: two ints, then six nested
     * Parcelables each read with its own class loader, then the typed list. Any drift between the
     * two methods misaligns every later read.
     */
    protected ClinicStudyModel(Parcel in) {
        currentPage = in.readInt();
        totalPages = in.readInt();
        lesson = in.readParcelable(LessonBean.class.getClassLoader());
        quiz = in.readParcelable(QuizBean.class.getClassLoader());
        special = in.readParcelable(SpecialBean.class.getClassLoader());
        policy = in.readParcelable(PolicyBean.class.getClassLoader());
        classic = in.readParcelable(ClassicBean.class.getClassLoader());
        root = in.readParcelable(RootBean.class.getClassLoader());
        // Uses ListBean.CREATOR to rebuild each element and returns null if the writer passed a
        // null list.
        list = in.createTypedArrayList(ListBean.CREATOR);
    }

    /**
     * Lets Parcel and Intent code recreate this model; newArray only allocates an array of nulls.
     */
    public static final Creator<ClinicStudyModel> CREATOR = new Creator<ClinicStudyModel>() {
        @Override
        public ClinicStudyModel createFromParcel(Parcel in) {
            return new ClinicStudyModel(in);
        }

        @Override
        public ClinicStudyModel[] newArray(int size) {
            return new ClinicStudyModel[size];
        }
    };

    /**
     * Gson returns null for null input and throws JsonSyntaxException on malformed JSON. Missing
     * nested objects stay null, so getLesson and the other bean getters may return null after
     * parsing.
     */
    public static ClinicStudyModel objectFromData(String json) {

        return new Gson().fromJson(json, ClinicStudyModel.class);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        notifyPropertyChanged(BR.currentPage);
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
        notifyPropertyChanged(BR.totalPages);
    }

    public LessonBean getLesson() {
        return lesson;
    }

    /**
     * Replaces the bean reference and announces BR.lesson. The quiz, special, policy, classic and
     * root setters below follow the same pattern, each with its own id.
     */
    public void setLesson(LessonBean lesson) {
        this.lesson = lesson;
        notifyPropertyChanged(BR.lesson);
    }

    public QuizBean getQuiz() {
        return quiz;
    }

    public void setQuiz(QuizBean quiz) {
        this.quiz = quiz;
        notifyPropertyChanged(BR.quiz);
    }

    public SpecialBean getSpecial() {
        return special;
    }

    public void setSpecial(SpecialBean special) {
        this.special = special;
        notifyPropertyChanged(BR.special);
    }

    public PolicyBean getPolicy() {
        return policy;
    }

    public void setPolicy(PolicyBean policy) {
        this.policy = policy;
        notifyPropertyChanged(BR.policy);

    }

    public ClassicBean getClassic() {
        return classic;
    }

    public void setClassic(ClassicBean classic) {
        this.classic = classic;
        notifyPropertyChanged(BR.classic);
    }

    public RootBean getRoot() {
        return root;
    }

    public void setRoot(RootBean root) {
        this.root = root;
        notifyPropertyChanged(BR.root);
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up here but
     * announce nothing; only another setList call fires BR.list.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
        notifyPropertyChanged(BR.list);
    }

    /**
     * Returns 0 because no field in this tree, nested beans included, holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them; flags pass through to each
     * nested bean, whose writeToParcel ignores them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(currentPage);
        dest.writeInt(totalPages);
        // writeParcelable records a null marker for a missing bean, or otherwise the bean's class
        // name before its fields. That is why the reader passes a class loader for each type.
        dest.writeParcelable(lesson, flags);
        dest.writeParcelable(quiz, flags);
        dest.writeParcelable(special, flags);
        dest.writeParcelable(policy, flags);
        dest.writeParcelable(classic, flags);
        dest.writeParcelable(root, flags);
        // writeTypedList writes the element count, or -1 for a null list, then each element's
        // fields without a class name, which matches createTypedArrayList on the read side.
        dest.writeTypedList(list);
    }


    /**
     * Lesson, Quiz, Special, Policy and Classic beans share one shape and the same properties:
     * title, imageUrl, source, url. Keep each setter announcing its own BR id when adding a
     * setter to any of them.
     */
    public static class LessonBean extends android.databinding.BaseObservable implements Parcelable {

        /**
         * Parceled in declaration order: title, imageUrl, source, url.
         */
        private String title;
        private String imageUrl;
        private String source;
        private String url;

        /**
         * Reads the four strings in the order writeToParcel writes them; readString yields null
         * wherever a null string was written.
         */
        protected LessonBean(Parcel in) {
            title = in.readString();
            imageUrl = in.readString();
            source = in.readString();
            url = in.readString();
        }

        /**
         * Used by the outer model's readParcelable after it resolves the class name that
         * writeParcelable stored.
         */
        public static final Creator<LessonBean> CREATOR = new Creator<LessonBean>() {
            @Override
            public LessonBean createFromParcel(Parcel in) {
                return new LessonBean(in);
            }

            @Override
            public LessonBean[] newArray(int size) {
                return new LessonBean[size];
            }
        };

        /**
         * Parses a lone lesson object; fields missing from the JSON stay null and no change event
         * fires.
         */
        public static LessonBean objectFromData(String json) {

            return new Gson().fromJson(json, LessonBean.class);
        }

        public String getTitle() {
            return title;
        }

        /**
         * BR ids are generated per property name, so BR.title here is the same id the other beans
         * use for their titles; observers tell the sources apart by the object they registered on.
         */
        public void setTitle(String title) {
            this.title = title;
            notifyPropertyChanged(BR.title);
        }

        public Object getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            notifyPropertyChanged(BR.imageUrl);
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
            notifyPropertyChanged(BR.source);
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
            notifyPropertyChanged(BR.url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(imageUrl);
            dest.writeString(source);
            dest.writeString(url);
        }
    }

    public static class QuizBean extends android.databinding.BaseObservable implements Parcelable {

        private String title;
        private String imageUrl;
        private String source;
        private String url;

        /**
         * Uses the same four-string layout as LessonBean, kept in this class's own reader and
         * writer, so a layout change has to be made in both methods here.
         */
        protected QuizBean(Parcel in) {
            title = in.readString();
            imageUrl = in.readString();
            source = in.readString();
            url = in.readString();
        }

        public static final Creator<QuizBean> CREATOR = new Creator<QuizBean>() {
            @Override
            public QuizBean createFromParcel(Parcel in) {
                return new QuizBean(in);
            }

            @Override
            public QuizBean[] newArray(int size) {
                return new QuizBean[size];
            }
        };

        /**
         * Returns null for null input; malformed JSON throws JsonSyntaxException.
         */
        public static QuizBean objectFromData(String json) {

            return new Gson().fromJson(json, QuizBean.class);
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
            notifyPropertyChanged(BR.title);

        }

        public Object getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            notifyPropertyChanged(BR.imageUrl);
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
            notifyPropertyChanged(BR.source);
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
            notifyPropertyChanged(BR.url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(imageUrl);
            dest.writeString(source);
            dest.writeString(url);
        }
    }

    public static class SpecialBean extends android.databinding.BaseObservable implements Parcelable {

        private String title;
        private String imageUrl;
        private String source;
        private String url;

        /**
         * Reads title, imageUrl, source, url; this reader and writeToParcel below must stay in
         * step.
         */
        protected SpecialBean(Parcel in) {
            title = in.readString();
            imageUrl = in.readString();
            source = in.readString();
            url = in.readString();
        }

        public static final Creator<SpecialBean> CREATOR = new Creator<SpecialBean>() {
            @Override
            public SpecialBean createFromParcel(Parcel in) {
                return new SpecialBean(in);
            }

            @Override
            public SpecialBean[] newArray(int size) {
                return new SpecialBean[size];
            }
        };

        public static SpecialBean objectFromData(String json) {

            return new Gson().fromJson(json, SpecialBean.class);
        }

        public String getTitle() {
            return title;
        }

        /**
         * Announces BR.title after storing the value, so bound views read the new value through
         * getTitle.
         */
        public void setTitle(String title) {
            this.title = title;

            notifyPropertyChanged(BR.title);
        }

        public Object getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            notifyPropertyChanged(BR.imageUrl);
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
            notifyPropertyChanged(BR.source);

        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
            notifyPropertyChanged(BR.url);

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(imageUrl);
            dest.writeString(source);
            dest.writeString(url);
        }
    }

    public static class PolicyBean extends android.databinding.BaseObservable implements Parcelable {

        private String title;
        private String imageUrl;
        private String source;
        private String url;

        /**
         * Reads the four strings in the order writeToParcel below writes them.
         */
        protected PolicyBean(Parcel in) {
            title = in.readString();
            imageUrl = in.readString();
            source = in.readString();
            url = in.readString();
        }

        public static final Creator<PolicyBean> CREATOR = new Creator<PolicyBean>() {
            @Override
            public PolicyBean createFromParcel(Parcel in) {
                return new PolicyBean(in);
            }

            @Override
            public PolicyBean[] newArray(int size) {
                return new PolicyBean[size];
            }
        };

        /**
         * Gson fills the fields directly, so parsing announces no BR ids.
         */
        public static PolicyBean objectFromData(String json) {

            return new Gson().fromJson(json, PolicyBean.class);
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
            notifyPropertyChanged(BR.title);

        }

        public Object getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            notifyPropertyChanged(BR.imageUrl);
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
            notifyPropertyChanged(BR.source);
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
            notifyPropertyChanged(BR.url);

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(imageUrl);
            dest.writeString(source);
            dest.writeString(url);
        }
    }

    public static class ClassicBean extends android.databinding.BaseObservable implements Parcelable {

        private String title;
        private String imageUrl;
        private String source;
        private String url;

        /**
         * Reads title, imageUrl, source, url in writer order; a string written as null reads back
         * as null.
         */
        protected ClassicBean(Parcel in) {
            title = in.readString();
            imageUrl = in.readString();
            source = in.readString();
            url = in.readString();
        }

        public static final Creator<ClassicBean> CREATOR = new Creator<ClassicBean>() {
            @Override
            public ClassicBean createFromParcel(Parcel in) {
                return new ClassicBean(in);
            }

            @Override
            public ClassicBean[] newArray(int size) {
                return new ClassicBean[size];
            }
        };

        /**
         * Returns null for null JSON input and throws on malformed JSON.
         */
        public static ClassicBean objectFromData(String json) {

            return new Gson().fromJson(json, ClassicBean.class);
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
            notifyPropertyChanged(BR.title);

        }

        public Object getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            notifyPropertyChanged(BR.imageUrl);
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
            notifyPropertyChanged(BR.source);
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
            notifyPropertyChanged(BR.url);

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(imageUrl);
            dest.writeString(source);
            dest.writeString(url);
        }
    }

    /**
     * Unlike its siblings, this bean parcels imageUrl last: title, source, url, imageUrl. Its own
     * reader and writer agree, so copying a sibling's order into only one of them would put each
     * later string into the wrong field; source, for example, would receive imageUrl.
     */
    public static class RootBean extends android.databinding.BaseObservable implements Parcelable {

        private String title;
        private String source;
        private String url;
        private String imageUrl;

        /**
         * Parses a lone root object; absent keys leave the matching strings null.
         */
        public static RootBean objectFromData(String json) {

            return new Gson().fromJson(json, RootBean.class);
        }

        /**
         * Reads title, source, url, imageUrl, which is the order writeToParcel uses for this
         * class.
         */
        protected RootBean(Parcel in) {
            title = in.readString();
            source = in.readString();
            url = in.readString();
            imageUrl = in.readString();
        }

        public static final Creator<RootBean> CREATOR = new Creator<RootBean>() {
            @Override
            public RootBean createFromParcel(Parcel in) {
                return new RootBean(in);
            }

            @Override
            public RootBean[] newArray(int size) {
                return new RootBean[size];
            }
        };

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;

            notifyPropertyChanged(BR.title);
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
            notifyPropertyChanged(BR.source);
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;

            notifyPropertyChanged(BR.url);
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            notifyPropertyChanged(BR.imageUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(source);
            dest.writeString(url);
            dest.writeString(imageUrl);
        }
    }

    /**
     * The same four strings as the other beans plus createdAt, which is parceled last and
     * announced with BR.createdAt.
     */
    public static class ListBean extends android.databinding.BaseObservable implements Parcelable {

        private String title;
        private String imageUrl;
        private String source;
        private String url;
        private String createdAt;

        /**
         * Reads the four shared strings and then createdAt, in the exact order writeToParcel
         * writes them.
         */
        protected ListBean(Parcel in) {
            title = in.readString();
            imageUrl = in.readString();
            source = in.readString();
            url = in.readString();
            createdAt = in.readString();
        }

        /**
         * The outer model's createTypedArrayList calls this for each list element, since
         * writeTypedList stores no class names.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        /**
         * Parses one list item; a missing createdAt stays null.
         */
        public static ListBean objectFromData(String json) {

            return new Gson().fromJson(json, ListBean.class);
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
            notifyPropertyChanged(BR.title);

        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            notifyPropertyChanged(BR.imageUrl);
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
            notifyPropertyChanged(BR.source);
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
            notifyPropertyChanged(BR.url);

        }

        public String getCreatedAt() {
            return createdAt;
        }

        /**
         * Stores createdAt as the raw string it was given; no parsing or formatting happens here.
         */
        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
            notifyPropertyChanged(BR.createdAt);

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(imageUrl);
            dest.writeString(source);
            dest.writeString(url);
            dest.writeString(createdAt);
        }
    }
}
