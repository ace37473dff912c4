create table if not exists tmuser (
	id integer primary key autoincrement,
	userName text,
	fullname text,
	password text,
	emailAddress text,
	mobilNo text,
	voided integer not null default 0,
	active integer not null default 1
);
