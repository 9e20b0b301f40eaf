/*
 * Models the state of a paged load as a Parcelable type with three subclasses. Loading is a single
 * shared instance. NotLoading carries whether the end of pagination was reached. Error wraps the
 * Throwable that ended the load. Each subclass declares its own CREATOR and parcel format, and the
 * base class's format is a single placeholder int. equals decides when two states count as the
 * same, and LoadStateAdapter.setLoadState relies on it to skip notifyItemChanged when the footer
 * is already shown and the state did not change.
 */
package app.comment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The base class is not abstract and does not override equals, so two plain LoadState instances
 * are equal only when they are the same object.
 */
public class LoadState implements Parcelable {
    public static final Parcelable.Creator<LoadState> CREATOR = new LoadStateCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest == null) {
            throw new NullPointerException("dest is marked non-null but is null");
        }
        // The base form carries no data. The int 1 is a placeholder that LoadStateCreator reads
        // and discards to keep the parcel position aligned.
        dest.writeInt(1);
    }

    public static final class LoadStateCreator implements Parcelable.Creator {
        @Override
        public final LoadState createFromParcel(Parcel parcel) {
            if (parcel == null) {
                throw new NullPointerException("parcel is marked non-null but is null");
            }
            // This reads the placeholder int only to move past it. The value is ignored and a
            // fresh base instance is returned.
            parcel.readInt();
            return new LoadState();
        }

        @Override
        public final LoadState[] newArray(int size) {
            return new LoadState[size];
        }

    }

    /**
     * The class hides the parent's CREATOR with its own, so a NotLoading unparcels through
     * NotLoadingCreator with its flag intact.
     */
    public static final class NotLoading extends LoadState {
        private static final NotLoading notReachedEnd;
        private static final NotLoading reachedEnd;
        public static final NotLoadingCompanion Companion = new NotLoadingCompanion(null);
        public static final Parcelable.Creator<NotLoading> CREATOR = new NotLoadingCreator();
        /**
         * A value of true means no further pages will come, and false means more can still be
         * requested.
         */
        private final boolean endOfPaginationReached;

        public NotLoading(boolean endOfPaginationReached) {
            super();
            this.endOfPaginationReached = endOfPaginationReached;
        }

        public final boolean getEndOfPaginationReached() {
            return this.endOfPaginationReached;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            // Equality depends only on the flag, so new NotLoading(false) equals any other
            // NotLoading(false) instance.
            return o instanceof NotLoading && this.endOfPaginationReached == ((NotLoading) o).endOfPaginationReached;
        }

        @Override
        public int hashCode() {
            return Boolean.hashCode(this.endOfPaginationReached);
        }

        @Override
        public String toString() {
            return "NotLoading(endOfPaginationReached=" + this.endOfPaginationReached + ")";
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            if (dest == null) {
                throw new NullPointerException("dest is marked non-null but is null");
            }
            // The flag is stored as 1 or 0, and NotLoadingCreator treats any nonzero int as true.
            dest.writeInt(this.endOfPaginationReached ? 1 : 0);
        }

        public static final class NotLoadingCreator implements Parcelable.Creator {
            @Override
            public final NotLoading createFromParcel(Parcel parcel) {
                if (parcel == null) {
                    throw new NullPointerException("parcel is marked non-null but is null");
                }
                return new NotLoading(parcel.readInt() != 0);
            }

            @Override
            public final NotLoading[] newArray(int size) {
                return new NotLoading[size];
            }
        }

        static {
            reachedEnd = new NotLoading(true);
            notReachedEnd = new NotLoading(false);
        }

        public static final class NotLoadingCompanion {
            private NotLoadingCompanion() {
            }

            public NotLoadingCompanion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }
    /**
     * Loading holds no data, so the code keeps one shared instance instead of creating new ones.
     */
    public static final class Loading extends LoadState {
        public static final Loading INSTANCE = new Loading();
        public static final Parcelable.Creator<Loading> CREATOR = new LoadingCreator();

        /**
         * The private constructor means code outside this class can get a Loading only through
         * INSTANCE or LoadingCreator.
         */
        private Loading() {
            super();
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Loading)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is a fixed constant. Every Loading is equal to every other, so they must
            // all share one hash.
            return 829315745;
        }

        @Override
        public String toString() {
            return "Loading";
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            if (dest == null) {
                throw new NullPointerException("dest is marked non-null but is null");
            }
            // Loading writes a placeholder int so that its parcel form has the same shape as the
            // base class.
            dest.writeInt(1);
        }

        public static final class LoadingCreator implements Parcelable.Creator {
            @Override
            public final Loading createFromParcel(Parcel parcel) {
                if (parcel == null) {
                    throw new NullPointerException("parcel is marked non-null but is null");
                }
                // The placeholder is skipped and the shared INSTANCE is returned, so a Loading
                // rebuilt from a parcel is the same object as the one that was written.
                parcel.readInt();
                return Loading.INSTANCE;
            }

            @Override
            public final Loading[] newArray(int size) {
                return new Loading[size];
            }
        }
    }
    public static final class Error extends LoadState {
        public static final Parcelable.Creator<Error> CREATOR = new ErrorCreator();
        /**
         * The field is non-null because the constructor rejects null. hashCode relies on this when
         * it calls error.hashCode().
         */
        private final Throwable error;

        public Error(Throwable error) {
            super();
            if (error == null) {
                throw new NullPointerException("error is marked non-null but is null");
            }
            this.error = error;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            // Throwable keeps Object's identity equality unless its class overrides equals. So two
            // Errors usually match only when they wrap the very same throwable, and a copy rebuilt
            // from a parcel does not equal the original.
            return o instanceof Error && Intrinsics.areEqual(this.error, ((Error) o).error);
        }

        @Override
        public int hashCode() {
            return this.error.hashCode();
        }

        @Override
        public String toString() {
            return "Error(error=" + this.error + ")";
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            if (dest == null) {
                throw new NullPointerException("dest is marked non-null but is null");
            }
            // The throwable goes into the parcel through Java serialization, so it is written as a
            // serialized copy.
            dest.writeSerializable(this.error);
        }

        public static final class ErrorCreator implements Parcelable.Creator {
            @Override
            public final Error createFromParcel(Parcel parcel) {
                if (parcel == null) {
                    throw new NullPointerException("parcel is marked non-null but is null");
                }

                // The value read back is cast to Throwable. If readSerializable returns null, the
                // Error constructor throws a NullPointerException.
                return new Error((Throwable) parcel.readSerializable());
            }

            @Override
            public final Error[] newArray(int size) {
                return new Error[size];
            }
        }
    }
}
