create table tmuser (
	id counter primary key,
	userName text(100),
	fullname text(100),
	password text(100),
	emailAddress text(100),
	mobilNo text(50),
	voided integer default 0,
	active integer default 1
);
