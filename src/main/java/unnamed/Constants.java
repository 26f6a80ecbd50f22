/*
 * Groups string constants under two nested classes: keys for stored uid values and their store
 * name, and a set of result code strings.
 */
package unnamed;

final public class Constants {

    public static final class UidKeys{
        /**
         * These keys are all prefixed "uid_", while the store name uses the "sp_name_" prefix.
         */
        public static final String uidToken = "uid_token";
        public static final String uidVendor = "uid_vendor";
        public static final String uidCarrier = "uid_carrier";
        public static final String uidTime = "uid_time";
        public static final String uidErrCode = "uid_errCode";
        public static final String spNameBdConvertUid = "sp_name_bd_convert_uid";

        /**
         * Each nested class holds only static constants, so this shared instance carries no state
         * of its own.
         */
        public static final UidKeys instance = new UidKeys();
    }
    public static final class ResultCodes {
        public static final String code01128 = "01128";
        public static final String code11128 = "11128" ;
        public static final String code21128 = "21128" ;
        public static final String code31128 = "31128" ;
        public static final String code41128 = "41128" ;
        public static final String code51128 = "51128" ;
        public static final String code61128 = "61128";
        public static final String code71128 = "71128" ;
        public static final String code81128 = "81128" ;
        public static final String code91128 = "91128" ;
        public static final String code101128 = "101128" ;
        public static final String codeMinus11128 = "-11128" ;

        /**
         * The codes differ only in their leading digits or sign before "1128".
         */
        public static final ResultCodes instance = new ResultCodes();
    }

}
