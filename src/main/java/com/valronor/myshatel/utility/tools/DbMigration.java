/*
 * Upgrades the Realm schema when Realm calls migrate with a stored version older than the
 * configured one. From version 0, customerId becomes an int when GlobalData.versionName is "3.0.3"
 * and a String otherwise. Both version-0 paths also reshape Customer, turning its textual flag and
 * numbers into typed fields and dropping four other fields. From version 1, only customerId
 * changes, becoming a String. The same five classes are touched on every path: UserAccount,
 * TrafficPackage, TimeStamp, DailyUsageTraffic and Customer.
 */
package com.Valronor.myshatel.utility.tools;

import com.Valronor.myshatel.configModem.GlobalData;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * Holds no state; every decision comes from oldVersion and GlobalData.versionName.
 */
public class DbMigration implements RealmMigration
{

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        // Version-0 path for versionName "3.0.3": customerId text is parsed into an int in all
        // five classes.
        if (oldVersion == 0 && GlobalData.versionName.equals("3.0.3"))
        {
            // UserAccount also gains a description field, which no transform writes.
            RealmObjectSchema personSchema = schema.get("UserAccount");
            // A field's type is changed in four steps: add a temporary field, fill it for each
            // object in transform, remove the old field, then rename the temporary one into its
            // place. The removal must come before the rename, since two fields cannot share a
            // name.
            personSchema
                    .addField("description", String.class)
                    .addField("customerId_tmp", int.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // Integer.parseInt turns "1024" into 1024 but throws
                            // NumberFormatException on text such as "12a", and that exception
                            // propagates out of migrate.
                            obj.setInt("customerId_tmp",
                                    Integer.parseInt(obj.getString("customerId")));
                        }
                    })
                    .removeField("customerId")
                    .renameField("customerId_tmp","customerId");

            // Same int conversion as UserAccount, without the description field.
            RealmObjectSchema trafficPakcageSchema = schema.get("TrafficPackage");
            trafficPakcageSchema
                    .addField("customerId_tmp", int.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setInt("customerId_tmp",
                                    Integer.parseInt(obj.getString("customerId")));
                        }
                    })
                    .removeField("customerId")
                    .renameField("customerId_tmp","customerId");

            // Same int conversion for TimeStamp.
            RealmObjectSchema timeStampSchema = schema.get("TimeStamp");
            timeStampSchema
                    .addField("customerId_tmp", int.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setInt("customerId_tmp",
                                    Integer.parseInt(obj.getString("customerId")));
                        }
                    })
                    .removeField("customerId")
                    .renameField("customerId_tmp","customerId");

            // Same int conversion for DailyUsageTraffic.
            RealmObjectSchema dailyUsageTraffic = schema.get("DailyUsageTraffic");
            dailyUsageTraffic
                    .addField("customerId_tmp", int.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setInt("customerId_tmp",
                                    Integer.parseInt(obj.getString("customerId")));
                        }
                    })
                    .removeField("customerId")
                    .renameField("customerId_tmp","customerId");

            // Customer gets the largest rework. Besides customerId, isEconomyService, balance and
            // serviceRemainingDay change from text to boolean, long and int. corporationPartId is
            // added, and no transform fills it.
            RealmObjectSchema customerSchema = schema.get("Customer");
            customerSchema
                    .addField("customerId_tmp", int.class)
                    .addField("isEconomyService_tmp", boolean.class)
                    .addField("balance_tmp", long.class)
                    .addField("corporationPartId",int.class)
                    .addField("serviceRemainingDay_tmp", int.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // Same customerId parse as the other classes, so it also throws on
                            // non-numeric text.
                            obj.setInt("customerId_tmp", Integer.parseInt(obj.getString("customerId")));

                            // Only the exact, case-sensitive text "true" maps to true; "True", "1"
                            // or any other text becomes false.
                            if (obj.getString("isEconomyService").equals("true"))
                                obj.setBoolean("isEconomyService_tmp", true);
                            else
                                obj.setBoolean("isEconomyService_tmp", false);

                            // Parsed as an int with no cleanup, so "30" becomes 30, while a value
                            // with separators such as "1,000" throws, unlike balance below.
                            obj.setInt("serviceRemainingDay_tmp", Integer.parseInt(obj.getString("serviceRemainingDay")));
                            // balance is stored as a string with thousands separators
                            obj.setLong("balance_tmp",Long.parseLong(obj.getString("balance").
                                    replace(",","")));
                        }
                    })

                    .removeField("customerId")
                    .removeField("isEconomyService")
                    .removeField("balance")
                    .removeField("serviceRemainingDay")
                    .removeField("ipAddress")
                    .removeField("lastSessionDate")
                    .removeField("creditKB")
                    .removeField("usageKB")
                    .renameField("customerId_tmp","customerId")
                    .renameField("isEconomyService_tmp", "isEconomyService")
                    .renameField("serviceRemainingDay_tmp","serviceRemainingDay")
                    .renameField("balance_tmp", "balance");

            // Only the local parameter changes; because of the else-if chain, no later branch runs
            // in this call.
            oldVersion++;

        }
        else if (oldVersion == 0 && !GlobalData.versionName.equals("3.0.3"))
        {

            // Version-0 path for any other versionName: customerId becomes a String in every
            // class, while UserAccount and Customer otherwise get the same changes as the "3.0.3"
            // path.
            RealmObjectSchema personSchema = schema.get("UserAccount");
            personSchema
                    .addField("description", String.class)
                    .addField("customerId_tmp", String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // The cast to Object selects String.valueOf(Object), so the old value
                            // is converted through its own toString whatever its stored type; both
                            // int 42 and text "42" become "42".
                            obj.setString("customerId_tmp",
                                    String.valueOf((Object) obj.get("customerId")));
                        }
                    })
                    .removeField("customerId")
                    .renameField("customerId_tmp","customerId");

            // Same String conversion as UserAccount, without the description field.
            RealmObjectSchema trafficPakcageSchema = schema.get("TrafficPackage");
            trafficPakcageSchema
                    .addField("customerId_tmp", String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setString("customerId_tmp",
                                    String.valueOf((Object) obj.get("customerId")));
                        }
                    })
                    .removeField("customerId")
                    .renameField("customerId_tmp","customerId");

            // Same String conversion for TimeStamp.
            RealmObjectSchema timeStampSchema = schema.get("TimeStamp");
            timeStampSchema
                    .addField("customerId_tmp", String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setString("customerId_tmp", String.valueOf((Object) obj.get("customerId")));
                        }
                    })
                    .removeField("customerId")
                    .renameField("customerId_tmp","customerId");

            // Same String conversion for DailyUsageTraffic.
            RealmObjectSchema dailyUsageTraffic = schema.get("DailyUsageTraffic");
            dailyUsageTraffic
                    .addField("customerId_tmp", String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setString("customerId_tmp", String.valueOf((Object) obj.get("customerId")));
                        }
                    })
                    .removeField("customerId")
                    .renameField("customerId_tmp","customerId");

            // Customer's flag and numbers are converted exactly as in the "3.0.3" path; only
            // customerId differs, becoming a String.
            RealmObjectSchema customerSchema = schema.get("Customer");
            customerSchema
                    .addField("customerId_tmp", String.class)
                    .addField("isEconomyService_tmp", boolean.class)
                    .addField("balance_tmp", long.class)
                    .addField("corporationPartId",int.class)
                    .addField("serviceRemainingDay_tmp", int.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setString("customerId_tmp", String.valueOf((Object) obj.get("customerId")));

                            if (obj.getString("isEconomyService").equals("true"))
                                obj.setBoolean("isEconomyService_tmp", true);
                            else
                                obj.setBoolean("isEconomyService_tmp", false);

                            // As in the other path, this throws NumberFormatException on
                            // non-numeric text.
                            obj.setInt("serviceRemainingDay_tmp", Integer.parseInt(obj.getString("serviceRemainingDay")));
                            // balance is stored as a string with thousands separators
                            obj.setLong("balance_tmp",Long.parseLong(obj.getString("balance").
                                    replace(",","")));
                        }
                    })

                    .removeField("customerId")
                    .removeField("isEconomyService")
                    .removeField("balance")
                    .removeField("serviceRemainingDay")
                    .removeField("ipAddress")
                    .removeField("lastSessionDate")
                    .removeField("creditKB")
                    .removeField("usageKB")
                    .renameField("customerId_tmp","customerId")
                    .renameField("isEconomyService_tmp", "isEconomyService")
                    .renameField("serviceRemainingDay_tmp","serviceRemainingDay")
                    .renameField("balance_tmp", "balance");

            // Again, only the local parameter changes.
            oldVersion++;

        }
        else if (oldVersion == 1)
        {

            // Version-1 path: customerId becomes a String in all five classes, and no other field
            // is added or dropped. The String.valueOf(Object) conversion works whether customerId
            // is currently stored as an int or as text.
            RealmObjectSchema trafficPakcageSchema = schema.get("TrafficPackage");
            trafficPakcageSchema
                    .addField("customerId_tmp", String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setString("customerId_tmp", String.valueOf((Object) obj.get("customerId")));
                        }
                    })
                    .removeField("customerId")
                    .renameField("customerId_tmp","customerId");

            RealmObjectSchema personSchema = schema.get("UserAccount");
            personSchema
                    .addField("customerId_tmp", String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setString("customerId_tmp", String.valueOf((Object) obj.get("customerId")));
                        }
                    })
                    .removeField("customerId")
                    .renameField("customerId_tmp","customerId");

            RealmObjectSchema timeStampSchema = schema.get("TimeStamp");
            timeStampSchema
                    .addField("customerId_tmp", String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setString("customerId_tmp", String.valueOf((Object) obj.get("customerId")));
                        }
                    })
                    .removeField("customerId")
                    .renameField("customerId_tmp","customerId");

            RealmObjectSchema dailyUsageTraffic = schema.get("DailyUsageTraffic");
            dailyUsageTraffic
                    .addField("customerId_tmp", String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setString("customerId_tmp", String.valueOf((Object) obj.get("customerId")));
                        }
                    })
                    .removeField("customerId")
                    .renameField("customerId_tmp","customerId");

            // Customer's other fields are left as they are on this path.
            RealmObjectSchema customerSchema = schema.get("Customer");
            customerSchema
                    .addField("customerId_tmp", String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setString("customerId_tmp", String.valueOf((Object) obj.get("customerId")));
                        }
                    })
                    .removeField("customerId")
                    .renameField("customerId_tmp","customerId");

            // As above, this only updates the local parameter.
            oldVersion++;
        }


    }

}
