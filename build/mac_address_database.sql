-- The MAC-address database that the host scan reads (assets/database/mac_address_database.db, opened
-- by com.valronor.networkTools.MacAddressDatabase through Room's createFromAsset): the MacVendors
-- table exactly as MacAddressDatabase_Impl validates it, schema version 1, and a few real vendor
-- prefixes (IEEE OUI assignments). Made with: sqlite3 src/main/assets/database/mac_address_database.db < build/mac_address_database.sql
CREATE TABLE `MacVendors` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `prefix` TEXT NOT NULL, `vendor` TEXT NOT NULL);
INSERT INTO MacVendors (prefix, vendor) VALUES
    ('00:1C:B3', 'Apple, Inc.'),
    ('F0:18:98', 'Apple, Inc.'),
    ('00:12:FB', 'Samsung Electronics Co.,Ltd'),
    ('00:1A:11', 'Google, Inc.'),
    ('3C:5A:B4', 'Google, Inc.'),
    ('B8:27:EB', 'Raspberry Pi Foundation'),
    ('00:E0:4C', 'Realtek Semiconductor Corp.'),
    ('00:A0:C5', 'Zyxel Communications Corporation'),
    ('00:1D:0F', 'TP-LINK TECHNOLOGIES CO.,LTD.'),
    ('00:05:5D', 'D-Link Systems, Inc.'),
    ('00:50:56', 'VMware, Inc.'),
    ('08:00:27', 'PCS Systemtechnik GmbH');
PRAGMA user_version = 1;
