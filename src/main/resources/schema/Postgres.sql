create table if not exists tmuser (
	id serial primary key,
	userName varchar(100),
	fullname varchar(100),
	password varchar(100),
	emailAddress varchar(100),
	mobilNo varchar(50),
	voided int not null default 0,
	active int not null default 1
);
